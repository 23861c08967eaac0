// Stand-in for the kotlinx.android.synthetic accessors of layout activity_picture (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_picture

import android.app.Activity
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zaltalor.mobileprint.R

/**
 * Unlike the plugin: no view cache, and a missing id throws rather than giving null.
 */
val Activity.all_pic: TextView get() = findViewById<TextView>(R.id.all_pic)!!
val Activity.complete: TextView get() = findViewById<TextView>(R.id.complete)!!
val Activity.editor: TextView get() = findViewById<TextView>(R.id.editor)!!
val Activity.gv_content: GridView get() = findViewById<GridView>(R.id.gv_content)!!
val Activity.line1: LinearLayout get() = findViewById<LinearLayout>(R.id.line1)!!
val Activity.linear: LinearLayout get() = findViewById<LinearLayout>(R.id.linear)!!
val Activity.relative: RelativeLayout get() = findViewById<RelativeLayout>(R.id.relative)!!

// Stand-in for the kotlinx.android.synthetic accessors of layout activity_printattributes (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_printattributes

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.zaltalor.mobileprint.R

/**
 * Looks up each view by id on every read, without the plugin's per-Activity cache; an absent id
 * throws NullPointerException, where the plugin gives null.
 */
val Activity.allTextImg: ImageView get() = findViewById<ImageView>(R.id.allTextImg)!!
val Activity.copy: TextView get() = findViewById<TextView>(R.id.copy)!!
val Activity.edit1: EditText get() = findViewById<EditText>(R.id.edit1)!!
val Activity.edit2: EditText get() = findViewById<EditText>(R.id.edit2)!!
val Activity.gouxuan1: ImageView get() = findViewById<ImageView>(R.id.gouxuan1)!!
val Activity.linear: LinearLayout get() = findViewById<LinearLayout>(R.id.linear)!!
val Activity.linear1: LinearLayout get() = findViewById<LinearLayout>(R.id.linear1)!!
val Activity.linear2: LinearLayout get() = findViewById<LinearLayout>(R.id.linear2)!!
val Activity.linear3: LinearLayout get() = findViewById<LinearLayout>(R.id.linear3)!!
val Activity.linear6: LinearLayout get() = findViewById<LinearLayout>(R.id.linear6)!!
val Activity.listView: ListView get() = findViewById<ListView>(R.id.listView)!!
val Activity.oneTextImg: ImageView get() = findViewById<ImageView>(R.id.oneTextImg)!!
val Activity.selectText: TextView get() = findViewById<TextView>(R.id.selectText)!!
val Activity.selectTextImg: ImageView get() = findViewById<ImageView>(R.id.selectTextImg)!!

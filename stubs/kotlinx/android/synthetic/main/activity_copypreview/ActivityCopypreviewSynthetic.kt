// Stand-in for the kotlinx.android.synthetic accessors of layout activity_copypreview (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_copypreview

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltalor.mobileprint.R

/**
 * Unlike the plugin: no view cache, and a missing id throws rather than giving null.
 */
val Activity.bt_share: TextView get() = findViewById<TextView>(R.id.bt_share)!!
val Activity.cl_layout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_layout)!!
val Activity.copy: TextView get() = findViewById<TextView>(R.id.copy)!!
val Activity.img1: ImageView get() = findViewById<ImageView>(R.id.img1)!!
val Activity.img2: ImageView get() = findViewById<ImageView>(R.id.img2)!!
val Activity.img_text1: TextView get() = findViewById<TextView>(R.id.img_text1)!!
val Activity.img_text2: TextView get() = findViewById<TextView>(R.id.img_text2)!!

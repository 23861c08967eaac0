// Stand-in for the kotlinx.android.synthetic accessors of layout activity_fax (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_fax

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.zaltalor.mobileprint.R

/**
 * Unlike the plugin's accessors, which keep a per-activity view cache and return null for an id
 * absent from the layout, these look up the view on every access and throw instead.
 */
val Activity.add: TextView get() = findViewById<TextView>(R.id.add)!!
val Activity.fanwei: TextView get() = findViewById<TextView>(R.id.fanwei)!!
val Activity.fanweiLin: LinearLayout get() = findViewById<LinearLayout>(R.id.fanweiLin)!!
val Activity.faxSize: TextView get() = findViewById<TextView>(R.id.faxSize)!!
val Activity.linear: LinearLayout get() = findViewById<LinearLayout>(R.id.linear)!!
val Activity.linear11: LinearLayout get() = findViewById<LinearLayout>(R.id.linear11)!!
val Activity.ll_layout_11: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_layout_11)!!
val Activity.ll_layout_22: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_layout_22)!!
val Activity.moreImg: ImageView get() = findViewById<ImageView>(R.id.moreImg)!!
val Activity.moreLin: LinearLayout get() = findViewById<LinearLayout>(R.id.moreLin)!!
val Activity.page_indicator_tv: TextView get() = findViewById<TextView>(R.id.page_indicator_tv)!!
val Activity.paper: TextView get() = findViewById<TextView>(R.id.paper)!!
val Activity.paperLin: LinearLayout get() = findViewById<LinearLayout>(R.id.paperLin)!!
val Activity.printName: TextView get() = findViewById<TextView>(R.id.printName)!!
val Activity.printNameLin: LinearLayout get() = findViewById<LinearLayout>(R.id.printNameLin)!!
val Activity.PrintType: Button get() = findViewById<Button>(R.id.PrintType)!!
val Activity.scrollView: ScrollView get() = findViewById<ScrollView>(R.id.scrollView)!!
val Activity.wenhao: ImageView get() = findViewById<ImageView>(R.id.wenhao)!!

// Stand-in for the kotlinx.android.synthetic accessors of layout activity_printerscan (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_printerscan

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.modules.homePage.printerScan.view.LiShiLineWrapLayout

/**
 * Each getter calls findViewById anew, skipping the plugin's cache; !! throws where the plugin
 * returns null.
 */
val Activity.copy: TextView get() = findViewById<TextView>(R.id.copy)!!
val Activity.file_type: LiShiLineWrapLayout get() = findViewById<LiShiLineWrapLayout>(R.id.file_type)!!
val Activity.printName: TextView get() = findViewById<TextView>(R.id.printName)!!
val Activity.printNameLin: LinearLayout get() = findViewById<LinearLayout>(R.id.printNameLin)!!
val Activity.scan_histroy: TextView get() = findViewById<TextView>(R.id.scan_histroy)!!
val Activity.scan_type: LiShiLineWrapLayout get() = findViewById<LiShiLineWrapLayout>(R.id.scan_type)!!
val Activity.tixing: ImageView get() = findViewById<ImageView>(R.id.tixing)!!

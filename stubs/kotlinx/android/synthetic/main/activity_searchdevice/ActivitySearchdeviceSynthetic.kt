// Stand-in for the kotlinx.android.synthetic accessors of layout activity_searchdevice (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_searchdevice

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.zaltalor.mobileprint.R

/**
 * Resolves views by id on each access, lacking the plugin's per-Activity cache, and throws
 * NullPointerException for ids absent from the current layout.
 */
val Activity.copy: TextView get() = findViewById<TextView>(R.id.copy)!!
val Activity.linear: LinearLayout get() = findViewById<LinearLayout>(R.id.linear)!!
val Activity.linear1: LinearLayout get() = findViewById<LinearLayout>(R.id.linear1)!!
val Activity.linear10: LinearLayout get() = findViewById<LinearLayout>(R.id.linear10)!!
val Activity.linear2: LinearLayout get() = findViewById<LinearLayout>(R.id.linear2)!!
val Activity.linear4: LinearLayout get() = findViewById<LinearLayout>(R.id.linear4)!!
val Activity.linear6: LinearLayout get() = findViewById<LinearLayout>(R.id.linear6)!!
val Activity.listView: ListView get() = findViewById<ListView>(R.id.listView)!!
val Activity.PT_Main_AddDevice_OtherNet: LinearLayout get() = findViewById<LinearLayout>(R.id.PT_Main_AddDevice_OtherNet)!!
val Activity.scan: ImageView get() = findViewById<ImageView>(R.id.scan)!!
val Activity.scan_device: ImageView get() = findViewById<ImageView>(R.id.scan_device)!!
val Activity.scan_device_img: ImageView get() = findViewById<ImageView>(R.id.scan_device_img)!!
val Activity.search: TextView get() = findViewById<TextView>(R.id.search)!!

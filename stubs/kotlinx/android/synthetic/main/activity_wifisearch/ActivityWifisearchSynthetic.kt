// Stand-in for the kotlinx.android.synthetic accessors of layout activity_wifisearch (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_wifisearch

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baoyz.widget.PullRefreshLayout
import com.zaltalor.mobileprint.R

/**
 * Unlike the plugin, nothing is cached: findViewById runs on every read, and !! throws if the
 * layout lacks that id.
 */
val Activity.add_device: TextView get() = findViewById<TextView>(R.id.add_device)!!
val Activity.copy: TextView get() = findViewById<TextView>(R.id.copy)!!
val Activity.device_list: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.device_list)!!
val Activity.linear1: LinearLayout get() = findViewById<LinearLayout>(R.id.linear1)!!
val Activity.listView1: ListView get() = findViewById<ListView>(R.id.listView1)!!
val Activity.no_list_device: LinearLayout get() = findViewById<LinearLayout>(R.id.no_list_device)!!
val Activity.now_search: LinearLayout get() = findViewById<LinearLayout>(R.id.now_search)!!
val Activity.refresh: PullRefreshLayout get() = findViewById<PullRefreshLayout>(R.id.refresh)!!
val Activity.scan_device_img: ImageView get() = findViewById<ImageView>(R.id.scan_device_img)!!
val Activity.search_linear: LinearLayout get() = findViewById<LinearLayout>(R.id.search_linear)!!

// Stand-in for the kotlinx.android.synthetic accessors of layout activity_history (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_history

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltalor.mobileprint.R

/**
 * Unlike the plugin, each access here repeats findViewById without caching, and an id missing from
 * the current layout throws NullPointerException where the plugin gives null.
 */
val Activity.bianji_1: ImageView get() = findViewById<ImageView>(R.id.bianji_1)!!
val Activity.check: ImageView get() = findViewById<ImageView>(R.id.check)!!
val Activity.down_red1: ImageView get() = findViewById<ImageView>(R.id.down_red1)!!
val Activity.down_red2: ImageView get() = findViewById<ImageView>(R.id.down_red2)!!
val Activity.down_red3: ImageView get() = findViewById<ImageView>(R.id.down_red3)!!
val Activity.history_bar: LinearLayout get() = findViewById<LinearLayout>(R.id.history_bar)!!
val Activity.historyView: RecyclerView get() = findViewById<RecyclerView>(R.id.historyView)!!
val Activity.linear3: LinearLayout get() = findViewById<LinearLayout>(R.id.linear3)!!
val Activity.list_error: LinearLayout get() = findViewById<LinearLayout>(R.id.list_error)!!
val Activity.PT_History_Copy_Title: TextView get() = findViewById<TextView>(R.id.PT_History_Copy_Title)!!
val Activity.PT_History_Print_Title: TextView get() = findViewById<TextView>(R.id.PT_History_Print_Title)!!
val Activity.PT_History_Scan_Title: TextView get() = findViewById<TextView>(R.id.PT_History_Scan_Title)!!
val Activity.tabbar_print_document_trash: ImageView get() = findViewById<ImageView>(R.id.tabbar_print_document_trash)!!
val Activity.tv_check: TextView get() = findViewById<TextView>(R.id.tv_check)!!
val Activity.tv_del: TextView get() = findViewById<TextView>(R.id.tv_del)!!
val Activity.tv_share: TextView get() = findViewById<TextView>(R.id.tv_share)!!

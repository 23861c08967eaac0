// Stand-in for the kotlinx.android.synthetic accessors of layout activity_inputphone (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_inputphone

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltalor.mobileprint.R

val Activity.delect: RelativeLayout get() = findViewById<RelativeLayout>(R.id.delect)!!
val Activity.phone: TextView get() = findViewById<TextView>(R.id.phone)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.tianjiachuanzhen: ImageView get() = findViewById<ImageView>(R.id.tianjiachuanzhen)!!

// Stand-in for the kotlinx.android.synthetic accessors of layout activity_servicesupport (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_servicesupport

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zaltalor.mobileprint.R

/**
 * The real plugin caches views per Activity and leaves a missing view null; these getters search
 * again on every read and throw NullPointerException instead.
 */
val Activity.copy: TextView get() = findViewById<TextView>(R.id.copy)!!
val Activity.et_text: EditText get() = findViewById<EditText>(R.id.et_text)!!
val Activity.fl_layout: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_layout)!!
val Activity.image: ImageView get() = findViewById<ImageView>(R.id.image)!!
val Activity.ll_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_type)!!
val Activity.ly_feedback: LinearLayout get() = findViewById<LinearLayout>(R.id.ly_feedback)!!
val Activity.PT_Agree_Btn: CardView get() = findViewById<CardView>(R.id.PT_Agree_Btn)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.text_size: TextView get() = findViewById<TextView>(R.id.text_size)!!
val Activity.tv_problem: TextView get() = findViewById<TextView>(R.id.tv_problem)!!
val Activity.tv_type: TextView get() = findViewById<TextView>(R.id.tv_type)!!
val Activity.type_list: RecyclerView get() = findViewById<RecyclerView>(R.id.type_list)!!
val Activity.view_feedback: LinearLayout get() = findViewById<LinearLayout>(R.id.view_feedback)!!

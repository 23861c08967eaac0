// Stand-in for the kotlinx.android.synthetic accessors of layout activity_distribution (the compiler plugin is gone): findViewById by id.
package kotlinx.android.synthetic.main.activity_distribution

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltalor.mobileprint.R
import progress.CompletedView

/**
 * Unlike the plugin, which caches found views per activity and gives null for an absent id, each
 * getter here calls findViewById anew and throws NullPointerException on a missing view.
 */
val Activity.img2: ImageView get() = findViewById<ImageView>(R.id.img2)!!
val Activity.img3: ImageView get() = findViewById<ImageView>(R.id.img3)!!
val Activity.line1: LinearLayout get() = findViewById<LinearLayout>(R.id.line1)!!
val Activity.linear: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.linear)!!
val Activity.linear5: LinearLayout get() = findViewById<LinearLayout>(R.id.linear5)!!
val Activity.ll_user_name: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_user_name)!!
val Activity.ly_distributionStep: LinearLayout get() = findViewById<LinearLayout>(R.id.ly_distributionStep)!!
val Activity.name: TextView get() = findViewById<TextView>(R.id.name)!!
val Activity.password: EditText get() = findViewById<EditText>(R.id.password)!!
val Activity.PT_Main_AddDevice: Button get() = findViewById<Button>(R.id.PT_Main_AddDevice)!!
val Activity.PT_Main_CopyType_IDCard: TextView get() = findViewById<TextView>(R.id.PT_Main_CopyType_IDCard)!!
val Activity.show: ImageView get() = findViewById<ImageView>(R.id.show)!!
val Activity.tasks_view: CompletedView get() = findViewById<CompletedView>(R.id.tasks_view)!!
val Activity.tv_tips: TextView get() = findViewById<TextView>(R.id.tv_tips)!!
val Activity.tv_wifi_tip: TextView get() = findViewById<TextView>(R.id.tv_wifi_tip)!!
val Activity.wifi_error: TextView get() = findViewById<TextView>(R.id.wifi_error)!!

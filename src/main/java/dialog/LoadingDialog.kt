/*
 * Shows a loading dialog with an optional message over a transparent window that does not dim the
 * screen behind it. The message and the cancel setting can be given before the view exists; they
 * are stored in fields and applied in onViewCreated. After that, setText updates the TextView
 * directly. Each new message also resizes the window: short text gets a fixed width, and long text
 * wraps its content.
 */
package dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.example.model_comment.R

import dialog.base.AllowStateLossDialogFragment

import lanviRex.getStringLengthByAsciiType

class LoadingDialog : AllowStateLossDialogFragment {

    /**
     * Holds the message so that text given before the view exists is still shown once
     * onViewCreated runs.
     */
    private var text: String
    private var messageTv: TextView? = null

    /**
     * Stored so that onViewCreated can apply a cancel choice made before the dialog was shown.
     */
    private var isCancelable = false

    // 定义代表整个布局的根布局View
    private var rootLayout: View? = null

    constructor(text: String) {
        this.text = text
    }

    constructor(isCancelable: Boolean, message: String) {
        this.text = message
        this.isCancelable = isCancelable
    }

    /**
     * With empty text, the message view stays invisible.
     */
    constructor() {
        this.text = ""
    }

    /**
     * A copy that the system re-creates has no owner left to hide it, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removes the title bar so that only the inflated layout is shown.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_loading, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent background plus zero dim and a cleared FLAG_DIM_BEHIND leave only the
        // layout's own background visible, without darkening the screen.
        getDialogWindow()?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setDimAmount(0f)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        messageTv = requireView().findViewById(R.id.tv_title)
        rootLayout = requireView().findViewById(R.id.dialog_loading_root_layout)
        // Only now is messageTv set; before this point setText just stored the text.
        setText(text)
        super.setCancelable(isCancelable)
    }

    /**
     * Also stores the value so that a call made before onViewCreated is not lost.
     */
    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
        super.setCancelable(cancelable)
    }

    fun setText(message: String) {
        this.text = message
        messageTv?.apply {
            if (TextUtils.isEmpty(message)) {
                // INVISIBLE keeps the view's space, and the width is not recalculated for empty
                // text.
                visibility = View.INVISIBLE
                text = ""
            } else {
                visibility = View.VISIBLE
                text = message
                autoFixDialogWidth(message)
            }
        }
    }

    /**
     * 当数据量超过一定数量时， 自适应调整 Dialog 的宽度
     */
    private fun autoFixDialogWidth(message: String) {
        getDialogWindow()?.apply {
            val length = message.getStringLengthByAsciiType()
            Log.i(TAG, "autoFixDialogWidth: 当前Dialog传入的文本为 = [$message] | 实际长度 = ${length}")
            // For example, a measured length of 20 is over 18, so the window wraps its content
            // with 24dp side padding and the inset background. A length of 10 gives a fixed width
            // of 158dp.
            val width = if (length > 18) {
                // Only reached through setText once messageTv is set, after onViewCreated has
                // assigned both views.
                rootLayout!!.setBackgroundResource(R.drawable.inset_shape_dialog_background)
                messageTv!!.setPadding(ConvertUtils.dp2px(24f), 0, ConvertUtils.dp2px(24f), 0)
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                rootLayout!!.setBackgroundResource(R.drawable.shape_loading_dialog_background)
                messageTv!!.setPadding(0, 0, 0, 0)
                ConvertUtils.dp2px(158f)
            }
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Returns null before the dialog exists or after it is gone, so callers skip their window
     * changes.
     */
    private fun getDialogWindow(): Window? {
        val dialog = dialog ?: return null
        return dialog.window
    }
}

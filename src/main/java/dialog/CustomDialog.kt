/*
 * Builds Android AlertDialogs from one fluent builder. The setters fill private fields, and show()
 * picks a layout from the dialog type given to the constructor. Each per-type method inflates its
 * layout, binds text and click handlers, creates and shows the dialog, sizes its window and stores
 * the dialog and root view in the builder. Then show() applies cancelability and any gravity
 * override, and returns a CustomDialog that holds the same dialog and view. Setters that fill
 * fields must run before show(), because the layouts read the fields only while they are built;
 * button handlers get the builder back so they can call dismiss().
 */
package dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Point
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.example.model_comment.R

import utils.UiUtils

/**
 * Result of Builder.show(), carrying the created dialog and its inflated root view so callers can
 * reach views inside it after it is on screen.
 */
class CustomDialog {
    lateinit var layoutView: View
    lateinit var alertDialog: AlertDialog
    private val tag = this::class.java.simpleName

   /**
    * The style resource is passed straight to AlertDialog.Builder as its theme, so every dialog
    * this builder creates uses it.
    */
   class Builder (
       private val activity: Activity,
       private val dialogType: DialogType,
       dialogStyle: Int) {
        private val dialogBuilder = AlertDialog.Builder(activity, dialogStyle)
        private lateinit var layoutView: View
        private lateinit var alertDialog: AlertDialog
        private var title: String = ""
        private var message: String = ""
        private var positiveButtonText: String = ""
        private var isDarkMode = false
        private var gravity = 0
        private var animation: DialogAnimation = DialogAnimation.DEFAULT
        private var isCancelable = false
        private var mShowOnlyNegButton = false
        private var mShowOnlyPosButton = false
        private var duration = 0
        @Suppress("SpellCheckingInspection")
        private val upgradeDialogBottom = 313f
        /**
         * Default handlers only dismiss the dialog, so a button without a supplied listener still
         * closes it.
         */
        private var onClickListener: OnDialogClickListener = object : OnDialogClickListener {
            override fun onClick(dialog: Builder, id: Any) {
                dialog.dismiss()
            }
        }
        private var mOnPositiveButton: OnDialogClickListener = object : OnDialogClickListener {
            override fun onClick(dialog: Builder, id: Any) {
                dialog.dismiss()
            }
        }
        private var mOnNegativeButton: OnDialogClickListener = object : OnDialogClickListener {
            override fun onClick(dialog: Builder, id: Any) {
                dialog.dismiss()
            }
        }

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPositiveButtonText(positiveButtonText: String) = apply { this.positiveButtonText = positiveButtonText }
        fun setDarkMode(isDarkMode: Boolean) = apply { this.isDarkMode = isDarkMode }
        fun setShowOnlyNegButton(isShowOnlyNegButton: Boolean) = apply { this.mShowOnlyNegButton = isShowOnlyNegButton }
        fun setShowOnlyPosButton(isShowOnlyPosButton: Boolean) = apply { this.mShowOnlyPosButton = isShowOnlyPosButton }
        fun setOnClickListener(onDialogClickListener: OnDialogClickListener) = apply { this.onClickListener = onDialogClickListener }
        fun setOnPositiveButtonListener(onPositiveButton: OnDialogClickListener) = apply { this.mOnPositiveButton = onPositiveButton }
        fun setOnNegativeButtonListener(onNegativeButton: OnDialogClickListener) = apply { this.mOnNegativeButton = onNegativeButton }
        fun setCancelable(isCancelable: Boolean) = apply { this.isCancelable = isCancelable }
        /**
         * Zero is ignored and keeps the dialog up until closed by other means; any other value is
         * a delay in milliseconds measured from this call, not from show(), so setDuration(3000)
         * followed by show() two seconds later leaves the dialog up for about one second.
         */
        fun setDuration(duration: Int) = apply {
            if (duration != 0) {
                this.duration = duration
                Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, duration.toLong())
            }
        }
        /**
         * Zero, the default, keeps the gravity each layout sets for itself; show() applies any
         * other value over it.
         */
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setAnimation(animation: DialogAnimation) = apply { this.animation = animation }

        /**
         * Closes the dialog only if it is still showing, so a repeat call from a button and from
         * the duration timer does not dismiss twice; the returned CustomDialog is a new instance
         * with neither field assigned.
         */
        fun dismiss() : CustomDialog {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            return CustomDialog()
        }

        @SuppressLint("NewApi")
        private fun chooseAnimation() {
            alertDialog.window?.attributes?.apply {
                when (animation) {
                    DialogAnimation.SPLIT -> windowAnimations = R.style.DialogAnimationSplit
                    DialogAnimation.DIAGONAL -> windowAnimations = R.style.DialogAnimationDiagonal
                    DialogAnimation.DEFAULT -> windowAnimations = R.style.DialogAnimation
                    DialogAnimation.BOTTOM -> windowAnimations = R.style.DialogAnimationUpDown
                }
            }
        }

        /**
         * Each branch assigns alertDialog and layoutView before the lines below read them.
         * Cancelability and gravity are applied after the dialog is already showing, and the
         * window updates in place.
         */
        fun show(x: Int? = null, y: Int? = null) : CustomDialog {
            when(dialogType) {
                DialogType.COMMON_TIP_STYLE -> {
                    showCommonTwoButtonTipDialog()
                }
                DialogType.MANUAL_WIFI_CONNECT_GUIDE_STYLE -> {
                    showManualConnectWifiGuideBottomDialog()
                }
                DialogType.COMMON_ONE_BUTTON_TIP_STYLE -> {
                    showCommonOneButtonTipDialog()
                }
                DialogType.JUMPING_TO_OPEN_MANAGE_STORAGE -> {
                    showJumpingToManageStorage()
                }
                else -> {}
            }

            alertDialog.setCancelable(isCancelable)

            if (gravity != 0) {
                alertDialog.window?.setGravity(gravity)
            }

            return CustomDialog().apply {
                layoutView = this@Builder.layoutView
                alertDialog = this@Builder.alertDialog
            }
        }

        /**
         * Bottom sheet style dialog: transparent window background, pinned to the bottom, and
         * stretched to the full display width.
         */
        private fun showManualConnectWifiGuideBottomDialog() {
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_manual_connect_wifi_guide, null)
            val goToWifiSettingBtn: Button = dialogView.findViewById(R.id.go_to_setting_wifi_setting_button)
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create().apply {
                // Int.toDrawable() gives a ColorDrawable of colour 0, which is fully transparent,
                // so only the inflated layout's own background is visible.
                window?.setBackgroundDrawable(0.toDrawable())
            }
            alertDialog.window?.setGravity(Gravity.BOTTOM)
            chooseAnimation()
            alertDialog.show()
            // Sizing runs after show() so it applies to the window the dialog created. Reassigning
            // attributes to itself pushes the edited width back to the window, because editing the
            // object alone does not update it.
            alertDialog.window?.apply {
                val wm = windowManager
                val point = Point()
                wm?.defaultDisplay?.getSize(point)
                attributes?.width = (1 * point.x)
                attributes = attributes
            }
            goToWifiSettingBtn.setOnClickListener {
                onClickListener.onClick(this)
            }
            layoutView = dialogView
        }

        /**
         * Precondition: the button's parent must be a LinearLayout, or the cast throws
         * ClassCastException. Clearing the margins lets a lone button take the space a second
         * button would share.
         */
        private fun adaptSingleButton(button: Button) {
            val params = button.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            button.layoutParams = params
        }

        /**
         * Only inflates and shows the layout; it binds no click listeners, so its buttons do
         * nothing unless the layout itself handles them.
         */
        private fun showJumpingToManageStorage() {
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_jumping_to_manage_storage, null)
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create().apply {
                window?.setBackgroundDrawableResource(R.color.transparent)
            }
            alertDialog.window?.setGravity(Gravity.CENTER)
            alertDialog.show()
            alertDialog.window?.setLayout(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutView = dialogView
        }

        /**
         * The clear icon and an enabled confirm button appear only when the field has text and is
         * focusable. Whitespace-only text such as "  " has length 2 but trims to empty, so the
         * button stays disabled.
         */
        private fun updateSearchDel(
            etSearch: EditText,
            ivSearchDel: ImageView,
            btnPositive: Button
        ) {
            if (etSearch.length() > 0 && etSearch.isFocusable) {
                ivSearchDel.visibility = View.VISIBLE
                val modifyName = etSearch.text.toString()
                if (StringUtils.isTrimEmpty(modifyName)) {
                    setBtnPositiveForbidden(btnPositive, true, "")
                } else {
                    setBtnPositiveForbidden(btnPositive, false, modifyName)
                }
            } else {
                ivSearchDel.visibility = View.GONE
                setBtnPositiveForbidden(btnPositive, true, "")
            }
            UiUtils.expandTouchArea(ivSearchDel, 20)
        }

        /**
         * Disabling removes the click listener rather than calling setEnabled, so taps on a grey
         * button are silently ignored. Enabling passes the entered text to the general click
         * listener as the id argument.
         */
        private fun setBtnPositiveForbidden(
            btnPositive: Button,
            isForbidden: Boolean,
            modifyName: String
        ) {
            if (isForbidden) {
                btnPositive.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.forbidden_text_color
                    )
                )
                btnPositive.background = ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_f8f9fb_radius_8dp
                )
                btnPositive.setOnClickListener(null)
            } else {
                btnPositive.setTextColor(ContextCompat.getColor(activity, R.color.white))
                btnPositive.background = ContextCompat.getDrawable(
                    activity,
                    R.drawable.shape_dialog_positive_button
                )
                btnPositive.setOnClickListener { onClickListener.onClick(this, modifyName) }
            }
        }

        /**
         * If both only-negative and only-positive flags are set, both buttons are hidden. The
         * positive label falls back to the confirm string when no text was set, while the negative
         * label is always the cancel string.
         */
        private fun showCommonTwoButtonTipDialog() {
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_with_two_button_layout, null)
            val positiveButton: Button = dialogView.findViewById(R.id.dialog_positive_button)
            val negativeButton: Button = dialogView.findViewById(R.id.dialog_negative_button)
            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_tittle_textView)
            val dialogContent: TextView = dialogView.findViewById(R.id.dialog_content_textView)
            dialogContent.text = message
            dialogTitle.text = title
            if (positiveButtonText.isNotEmpty()) positiveButton.text = positiveButtonText else positiveButton.setText(R.string.PT_Confirm_Btn)
            negativeButton.setText(R.string.PT_Cancel_Btn)
            positiveButton.typeface = Typeface.DEFAULT_BOLD
            negativeButton.typeface = Typeface.DEFAULT_BOLD
            if (mShowOnlyNegButton) {
                positiveButton.visibility = View.GONE
            }
            if (mShowOnlyPosButton) {
                negativeButton.visibility = View.GONE
            }
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create().apply {
                window?.setBackgroundDrawable(0.toDrawable())
            }
            alertDialog.window?.setGravity(Gravity.CENTER)
            alertDialog.show()
            // Width is the screen width less 74dp, leaving 37dp on each side; on a 1080px wide
            // screen at density 3, 74dp is 222px, so the dialog is 858px wide.
            alertDialog.window?.setLayout(
                ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(74f),
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Positive and negative buttons use their own listeners; the general click listener is
            // not used by this layout.
            positiveButton.setOnClickListener {
                mOnPositiveButton.onClick(this)
            }
            negativeButton.setOnClickListener {
                mOnNegativeButton.onClick(this)
            }
            layoutView = dialogView
        }

        /**
         * Shows only the message, not the title or positive button text, and routes its single
         * button to the general click listener.
         */
        private fun showCommonOneButtonTipDialog() {
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_with_one_button_layout, null)
            val okButton: Button = dialogView.findViewById(R.id.dialog_got_it)
            val okContent: TextView = dialogView.findViewById(R.id.tv_dialog_content)
            okContent.text = message
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create().apply {
                window?.setBackgroundDrawable(0.toDrawable())
            }
            alertDialog.window?.setGravity(Gravity.CENTER)
            alertDialog.show()
            alertDialog.window?.setLayout(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
            okButton.setOnClickListener {
                onClickListener.onClick(this)
            }
            layoutView = dialogView
        }
    }

    companion object {
        private val TAG = CustomDialog::class.simpleName
        const val BTN_BIND_NOW = 1
    }
}

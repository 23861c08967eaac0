/*
 * Callback for a click in a CustomDialog.Builder dialog; id defaults to -1.
 */
package dialog

interface OnDialogClickListener {
    fun onClick(dialog: CustomDialog.Builder, id: Any = -1)
}

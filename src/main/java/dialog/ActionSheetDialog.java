package dialog;

/**
 * Callback types of the action sheet dialog. Only its confirm callback is used by this app: dialogs
 * that close after finishing their work report through it.
 */
public final class ActionSheetDialog {

    private ActionSheetDialog() {
    }

    /**
     * Called once the dialog has finished; text is the chosen entry's text and data its value,
     * either of which may be empty or null when nothing was chosen.
     */
    public interface OnConfirmListener {
        void onConfirm(String text, Object data);
    }
}

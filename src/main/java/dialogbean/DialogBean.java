package dialogbean;

import android.view.Gravity;

/**
 * Settings for a GlobleDialog: layout, texts, which buttons show, cancel behaviour and the button
 * listener. Fill it in before the dialog builds its views.
 */
public class DialogBean {

    /**
     * How many of the layout's buttons are shown. Left unset (null), all three stay visible.
     */
    public enum DialogButtonType {
        /** Only the right button. */
        OneButton,
        /** Left and right buttons. */
        TwoButton,
        /** No buttons; the right one still keeps its space. */
        NoButton
    }

    /**
     * Receives the tapped button: 0 left, 1 centre, 2 right.
     */
    public interface OnButtonClickListener {
        void onClick(int which);
    }

    private int layoutResID;
    private String title;
    private String content;
    private String leftButtonText;
    private String centerButtonText;
    private String rightButtonText;
    private DialogButtonType buttonType;
    private boolean cancelable = true;
    private boolean outCancelable = true;
    private int contentGravity = Gravity.CENTER;
    /**
     * Content text size in sp; 0 means the dialog's default.
     */
    private int contentTextSize;
    private OnButtonClickListener listener;

    public int getLayoutResID() {
        return layoutResID;
    }

    public void setLayoutResID(int layoutResID) {
        this.layoutResID = layoutResID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public String getCenterButtonText() {
        return centerButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public DialogButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(DialogButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isOutCancelable() {
        return outCancelable;
    }

    public void setOutCancelable(boolean outCancelable) {
        this.outCancelable = outCancelable;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public OnButtonClickListener getListener() {
        return listener;
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}

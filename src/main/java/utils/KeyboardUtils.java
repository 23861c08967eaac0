package utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers: show or hide it for a view, and get told when it opens or closes.
 */
public class KeyboardUtils {

    /**
     * Gives view the focus and opens the keyboard for it.
     */
    public static void showInputMethod(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard of the window view is in.
     */
    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Watches the window of view and calls listener each time the keyboard opens or closes. The
     * keyboard counts as open when more than a quarter of the window's height is covered; the
     * height passed is the covered part at that moment (0 on hide when nothing is covered).
     */
    public static void setKeyboardListener(View view, SoftKeyboardListener listener) {
        final View root = view.getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getHeight();
                if (rootHeight == 0) {
                    return;
                }
                int covered = Math.max(0, rootHeight - visible.bottom);
                boolean nowShown = covered > rootHeight / 4;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (listener == null) {
                    return;
                }
                if (nowShown) {
                    listener.onSoftKeyboardShow(covered);
                } else {
                    listener.onSoftKeyboardHide(covered);
                }
            }
        });
    }

    /**
     * Keyboard open and close events with the covered height in pixels.
     */
    public interface SoftKeyboardListener {
        void onSoftKeyboardShow(int softKeyboardHeight);

        void onSoftKeyboardHide(int softKeyboardHeight);
    }
}

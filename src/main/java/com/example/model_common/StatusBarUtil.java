/*
 * Sets the window's status bar colour from a colour resource, then picks dark or light icons by
 * switching the light-status-bar flag on the decor view.
 */
package com.example.model_common;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar and picks dark or light status bar icons for it.
 */
public class StatusBarUtil {

    public static void setStatusBarMode(Activity activity, boolean isDarkText, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decorView = window.getDecorView();
        // The current flags are read first so the other bits are kept: dark icons set the
        // light-status-bar bit, and light icons clear it.
        int flags = decorView.getSystemUiVisibility();
        if (isDarkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}

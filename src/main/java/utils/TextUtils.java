package utils;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

/**
 * Text styling helpers.
 */
public class TextUtils {

    /**
     * Colours every occurrence of target inside text. Nothing changes when target is empty or
     * does not occur.
     */
    public static void setSpanColor(Spannable text, String target, int color) {
        if (text == null || target == null || target.isEmpty()) {
            return;
        }
        String content = text.toString();
        int start = content.indexOf(target);
        while (start >= 0) {
            text.setSpan(new ForegroundColorSpan(color), start, start + target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(target, start + target.length());
        }
    }
}

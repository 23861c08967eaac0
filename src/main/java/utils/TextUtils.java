package utils;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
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

    /**
     * Colours the text before and after the first occurrence of target, leaving target itself as
     * it is. Nothing changes when target is empty or does not occur.
     */
    public static void setSpanColorForHeadAndEnd(Spannable text, String target, int color) {
        if (text == null || target == null || target.isEmpty()) {
            return;
        }
        int start = text.toString().indexOf(target);
        if (start < 0) {
            return;
        }
        int end = start + target.length();
        if (start > 0) {
            text.setSpan(new ForegroundColorSpan(color), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < text.length()) {
            text.setSpan(new ForegroundColorSpan(color), end, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Sets every occurrence of target inside text to the given size in pixels. Nothing changes
     * when target is empty or does not occur.
     */
    public static void setSpanFontSize(Spannable text, String target, int sizePx) {
        if (text == null || target == null || target.isEmpty()) {
            return;
        }
        String content = text.toString();
        int start = content.indexOf(target);
        while (start >= 0) {
            text.setSpan(new AbsoluteSizeSpan(sizePx), start, start + target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(target, start + target.length());
        }
    }
}

package com.zaltalor.mobileprint.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Builds pieces of HTML for Html.fromHtml texts.
 */
public class HtmlUtils {

    /**
     * Opening font tag in the given colour resource, e.g. {@code <font color="#333333">}. The
     * caller closes it with {@code </font>}. The alpha byte is dropped, since font colours take
     * only RGB.
     */
    public static String getFrontColorHead(Context context, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        return String.format(Locale.ROOT, "<font color=\"#%06X\">", color & 0xFFFFFF);
    }
}

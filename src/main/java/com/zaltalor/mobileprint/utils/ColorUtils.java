/*
 * Converts packed color ints to lowercase hex strings with a leading #, as #aarrggbb or #rrggbb,
 * and parses such strings back into ints. Each overload taking a Context first resolves a color
 * resource id through the app resources and then formats the resulting int.
 */
package com.zaltalor.mobileprint.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    //argb用#代表16进制
    public static String color2HexARGB(Context context, int color) {
        return color2HexARGB(context.getResources().getColor(color));
    }
    public static String color2HexARGB(int color) {

        //16进制转码,alpha透明度
        String ha = Integer.toHexString(Color.alpha(color));
        //rgb为红绿蓝颜色值
        String hr = Integer.toHexString(Color.red(color));
        String hg = Integer.toHexString(Color.green(color));
        String hb = Integer.toHexString(Color.blue(color));

        //单个颜色,只有个位,需要前边补0
        if (ha.length() == 1) {
            ha = "0" + ha;
        }
        if (hr.length() == 1) {
            hr = "0" + hr;
        }
        if (hg.length() == 1) {
            hg = "0" + hg;
        }
        if (hb.length() == 1) {
            hb = "0" + hb;
        }
        //有六位的和八位的
        return new StringBuffer().append("#").append(ha).append(hr).append(hg).append(hb).toString();

    }

    //rgb用#代表16进制
    public static String color2HexRGB(Context context, int color) {
        return color2HexRGB(context.getResources().getColor(color));
    }
    /**
     * Alpha is dropped here, so 0x80FF0A05 gives #ff0a05.
     */
    public static String color2HexRGB(int color) {

        //16进制转码
        //rgb为红绿蓝颜色值
        String hr = Integer.toHexString(Color.red(color));
        String hg = Integer.toHexString(Color.green(color));
        String hb = Integer.toHexString(Color.blue(color));

        //单个颜色,只有个位,需要前边补0
        if (hr.length() == 1) {
            hr = "0" + hr;
        }
        if (hg.length() == 1) {
            hg = "0" + hg;
        }
        if (hb.length() == 1) {
            hb = "0" + hb;
        }
        //有六位的和八位的
        return new StringBuffer().append("#").append(hr).append(hg).append(hb).toString();

    }


    /**
     * A null or empty string yields 0, fully transparent black; anything else goes to
     * Color.parseColor, which accepts both formats produced above and throws
     * IllegalArgumentException on text it cannot parse.
     */
    public static int hexARGB2Color(String color) {

        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        return Color.parseColor(color);

    }

}

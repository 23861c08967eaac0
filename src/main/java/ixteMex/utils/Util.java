package ixteMex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Small screen and network helpers.
 */
public class Util {

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, int dp) {
        return Math.round(dp * getScreenDensity(context));
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Turns an IPv4 address as WifiManager reports it (lowest byte first) into dotted text, e.g.
     * 0x0101A8C0 gives "192.168.1.1".
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}

/*
 * Static helpers that send messages to Android logcat, gated by two flags: one for the verbose
 * calls and one for the warning calls. The log() overloads also write the message to a file
 * through LogUtils, then repeat it as a warning. A third flag is only stored and read back here.
 */
package log;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

public class PrintLogCat {
    private static boolean isLogLevelV = true;// 输出自测Log

    private static boolean isLogLevelW = true ;

    private static boolean isLogLevelBugly = false;

    public static void setLogLevelBugly(Boolean isOpen){
        isLogLevelBugly = isOpen;
    }

    public static boolean getLogLevelBugly(){
        return isLogLevelBugly;
    }


    public static void v(String tag, String msg) {
        if (isLogLevelV) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isLogLevelW) {
            // Warnings logged with a tag get "_ceshi" appended, so tag "Net" appears as
            // "Net_ceshi"; the one-argument w() below uses the plain "Default" tag instead.
            Log.w(tag+"_ceshi", msg);
        }
    }

    public static void log(String tag, String msg){
        LogUtils.file(tag,msg);
        w(tag,msg);
    }

    public static void log(String tag, Object msg){
        LogUtils.file(tag,msg);
        w(tag,msg.toString());
    }

    public static void w(String msg) {
        if (isLogLevelW) {
            Log.w("Default", msg);
        }
    }

    public static void printLogCat(String msg) {
        if (isLogLevelV) {
            Log.v("default",msg);
        }
    }

}

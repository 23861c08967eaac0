/*
 * Resolves string resources by id, either through an Activity or through the application-wide
 * instance. replace fills every literal "%s" in the current-device title string with the given
 * text, not just the first one.
 */
package utils;

import android.app.Activity;

import com.example.model_comment.R;

/**
 * Description: 根据 Id 获取资源 string
 */
public class ResString {

    public static String getString(Activity activity, int id) {
        return activity.getResources().getString(id);
    }

    public static String getString(int id) {
        return CommonApp.app.getResources().getString(id);
    }

    public static String replace(Activity activity, String replaceStr) {
        String string = getString(activity, R.string.PT_Main_CurrentDevice_Title);
        string = string.replace("%s", replaceStr);
        return string;
    }
}

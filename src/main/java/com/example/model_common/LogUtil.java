package com.example.model_common;

import android.util.Log;

import com.zaltalor.mobileprint.BuildConfig;

/**
 * Verbose log lines under one tag, written only in debug-log builds.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void v(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.v(TAG, msg);
        }
    }
}

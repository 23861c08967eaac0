/*
 * Sets up process-wide services when the application is created. It keeps itself in the static
 * field app, starts the PDF resource loader, the device manager (given the app's external files
 * path), toasts, and the SLP and Bonjour search helpers. It then registers ApplicationObserver so
 * that foreground and background changes are broadcast.
 */
package com.zaltalor.mobileprint.base;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.model_common.AppToast;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.SLPSearchUtils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import utils.CommonApp;

public class App extends CommonApp {

    private static String TAG = "APP";
    public static App app;
    public static int start = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        PDFBoxResourceLoader.init(getApplicationContext());
        app = this;
        DeviceManager.getInstance().init(this, getExternalFilesDir(null).getPath());
        AppToast.init(this);
        SLPSearchUtils.getInstance().init();
        BonjourUtils.getInstance().init();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
    }
}

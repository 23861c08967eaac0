package com.zaltalor.mobileprint.modules.myHome.serviceSupport.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.view.IServiceSupportView;

/**
 * Hands the service contacts to the system: a phone number to the dialer and a web address to the
 * browser.
 */
public class ServiceSupportPresenter extends BasePresenter<IServiceSupportView> {
    private static final String TAG = "ServiceSupportPresenter";

    /**
     * Opens the dialer with the number filled in; the user still places the call, so no call
     * permission is needed.
     */
    public void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        start(context, intent);
    }

    /**
     * Opens the address in the browser (or whatever app handles it).
     */
    public static void callWeb(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * Starts from an activity as is, or as a new task from any other context. A device with no app
     * for the intent only logs it.
     */
    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent.getData(), e);
        }
    }
}

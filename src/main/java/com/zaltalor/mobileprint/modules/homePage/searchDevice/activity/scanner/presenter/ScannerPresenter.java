/*
 * Backs the scanner screen in four ways: it classifies decoded QR text, splits link query strings
 * into a key-value map, shows tip dialogs, and starts a Wi-Fi connection through the shared
 * WifiPresenter. setWifi registers a callback before connecting. On success the callback opens the
 * distribution screen from the stored activity; on failure it posts to handler, which shows an
 * error tip. The stored activity serves both as the dialog context and as the starting point for
 * that navigation.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.Utils;
import com.google.zxing.Result;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.view.IScannerView;

import java.util.HashMap;
import java.util.Map;

import ixteMex.wifi.WifiPresenter;

import utils.ResString;

public class ScannerPresenter extends BasePresenter<IScannerView> implements IScannerPresenter {
    Activity activity;

    public ScannerPresenter(Activity activity, IScannerView view) {
        this.activity = activity;
        // showTipDialog checks mView, so a null view makes it show nothing.
        mView = view;
    }

    public Map<String, String> urlToParm(String str) {
        // With no "?", indexOf returns -1, so the substring starts at 0 and the whole string is
        // parsed as the query.
        String body = str.substring(str.indexOf("?") + 1);
        String[] keyvalues = body.split("&");
        Map<String, String> resultMap = new HashMap<>();
        for (String keyvalue : keyvalues) {
            String[] keyValue = keyvalue.split("=", 2);
            if (keyValue.length > 1) {
                resultMap.put(keyValue[0], keyValue[1]);
            } else {
                resultMap.put(keyValue[0], "");
            }
        }
        return resultMap;
    }

    public void showTipDialog(Context context, String message) {
        if (null == mView) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(Utils.getApp().getString(R.string.PT_Main_AddDevice_Tips))
                .setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), null)
                .setMessage(message);
        AlertDialog alertDialog = dialog.create();
        // The positive button has no listener, so tapping it or touching outside simply dismisses
        // the dialog.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    // "1": plain app link, "2": model info, "3"/"4": app link with parameters, "-1": unknown
    public String checkQRScanResultType(Result result) {
        if (result.toString().equals("app.vendor-one.example")
                || result.toString().equals("http://app.vendor-one.example")
                || result.toString().equals("app.vendor-two.example")
                || result.toString().equals("http://app.vendor-two.example")
                || result.toString().equals("www.vendor.example")
                || result.toString().equals("http://www.vendor.example")
                || result.toString().equals("global.vendor.example/global/app.html")
                || result.toString().equals("http://global.vendor.example/global/app.html")) {
            return "1";
        }
        if (result.toString().startsWith("Model:"))
            return "2";

        if (result.toString().startsWith("http://app.vendor-two.example")) {
            return "3";
        }

        if (result.toString().startsWith("http://global.vendor.example/global/app.html")) {
            return "4";
        }

        return "-1";
    }

    public void setWifi(String ssid, String password, int timeout) {
        // The callback is set before connectSSID so the result of this connection attempt is
        // reported to it.
        WifiPresenter.getInstance().setCallBack(new WifiPresenter.WifiChangeCallBack() {
            @Override
            public void connected() {
                // On success, navigation starts from the activity passed to the constructor rather
                // than from the view.
                StartJumpActivity.DistributionActivity(activity, 1);
            }

            @Override
            public void connectError() {
                // Routed through handler so the tip dialog is built on the thread that created the
                // presenter, whatever thread the callback arrives on.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void authError() {
            }

            @Override
            public void disconnect() {
            }
        });
        WifiPresenter.getInstance().connectSSID(ssid, password, timeout);
    }

    /**
     * Any message shows the Wi-Fi error tip; the message content is not read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showTipDialog(activity, ResString.getString(R.string.PT_Main_AddDevice_WiFiError_Tips));
        }
    };
}

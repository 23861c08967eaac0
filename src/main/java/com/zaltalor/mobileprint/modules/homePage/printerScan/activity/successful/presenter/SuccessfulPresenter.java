/*
 * Steers the user toward printer discovery by checking Wi-Fi and location state. It then either
 * opens the Wi-Fi search screen or shows a dialog linking to the matching system settings. The
 * activity calls isWifiConnected and isSetWifi to choose one of setWifi, setWifi1 or setLocation.
 * Every dialog and every settings launch goes through the Activity passed to the constructor.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.view.ISuccessfulView;
import com.zaltalor.mobileprint.utils.PermissionCheckUtils;

import utils.ResString;

public class SuccessfulPresenter extends BasePresenter<ISuccessfulView> implements ISuccessfulPresenter {
    /**
     * Kept as an Activity rather than a Context so the dialogs can call startActivityForResult.
     */
    Activity context;

    public SuccessfulPresenter(Activity context) {
        this.context = context;
    }
    /**
     * Returns true whenever the Wi-Fi radio is enabled, whether or not it has joined a network;
     * false also covers a missing WifiManager.
     */
    public boolean isWifiConnected(Context context)
    {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiMgr != null && wifiMgr.isWifiEnabled();
    }
    /**
     * A connection counts only when Wi-Fi is enabled and the reported IP address is non-zero; null
     * connection info is treated as address 0.
     */
    public boolean isSetWifi()
    {
        WifiManager wifiManager =(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int wifi = info == null ? 0 : info.getIpAddress();
        return wifiManager.isWifiEnabled() && wifi != 0;
    }
    /**
     * With location services on, goes straight to the Wi-Fi search screen. Otherwise a dialog
     * offers the location settings under request code 1, launched only if some activity can handle
     * that intent.
     */
    public void setLocation() {
        if (PermissionCheckUtils.isLocationEnabled()) {
            LogUtil.v("============================");
            StartJumpActivity.WifiSearchActivity(context);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivityForResult(intent, 1);
                            }
                        }
                    });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            builder.setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips));
            builder.show();

        }
    }

    /**
     * Used when Wi-Fi is on but not connected; the confirm button opens Wi-Fi settings with
     * request code 10.
     */
    public void setWifi1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        context.startActivityForResult(intent, 10);

                    }
                });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        builder.setMessage(ResString.getString(R.string.PT_NotConnectWiFi_Tips));
        builder.show();
    }

    /**
     * Used when Wi-Fi is off. It opens Wi-Fi settings without waiting for a result, and "WiFi"
     * replaces the %s in the tip text.
     */
    public void setWifi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        context.startActivity(intent);
                    }
                });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        builder.setMessage(ResString.getString(R.string.PT_iCloud_NotOpen_tip).replace("%s", "WiFi"));
        builder.show();
    }
}

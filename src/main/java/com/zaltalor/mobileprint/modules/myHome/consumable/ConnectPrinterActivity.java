/*
 * An entry screen for connecting to a printer directly: the confirm button walks the user through
 * system prerequisites before the device search opens. It first requires the location service to
 * be on and offers the location settings if it is not; then it requests fine and coarse location
 * permission. On grant it checks that Wi-Fi is enabled, stops and clears any running device search
 * and opens the search screen; otherwise it offers the Wi-Fi settings. On denial it offers the
 * app's details settings, and a second button opens the screen for telling device types apart.
 */
package com.zaltalor.mobileprint.modules.myHome.consumable;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import camera.PermissionUtils;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.utils.PermissionCheckUtils;
import com.zaltalor.mobileprint.utils.SearchDeviceUtils;

import utils.ResString;

public class ConnectPrinterActivity extends BaseMvpActivity {
    @Override
    public void initView() {
        // The tip string is formatted with an empty argument, so its placeholder drops out before
        // it is shown.
        String text = String.format(ResString.getString(R.string.PT_DirectPrinter_Tips_1_NoBLE_Detail), "");
        final SpannableString spannableString = new SpannableString(text);
        TextView info1_1 = findViewById(R.id.tips1_1);
        info1_1.setText(spannableString);

    }

    @Override
    public void initData() {
        initTitle(ResString.getString(R.string.PT_DirectPrinter_Title));
        // 先确认系统定位开关已开启，再申请定位权限
        findViewById(DirectOffice.R.id.confirm).setOnClickListener(v -> {

            // Location must be on before the permission request. The dialog opens settings only
            // when some activity can handle the intent, which avoids ActivityNotFoundException.
            if(!PermissionCheckUtils.isLocationEnabled()){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
                builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 1);
                        }
                    }
                });
                builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
                builder.setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips));
                builder.show();
            } else {
                PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(final Context context) {
                        if (isWifiConnected(ConnectPrinterActivity.this)){
                            // Stops any running scan and clears its results, then opens the search
                            // screen with the second argument set to true.
                            SearchDeviceUtils.getInstance().stopScan();
                            SearchDeviceUtils.getInstance().clean();
                            StartJumpActivity.BAPSearchDeviceActivity(ConnectPrinterActivity.this,true);
                        }else {
                            setWifi();
                        }
                    }

                    @Override
                    public void onFailed(Context context) {
                        // Permission denied: points the user to this app's settings page.
                        setLocation2();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        });
        findViewById(R.id.PT_DirectPrinter_Tips_1_Difference_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartJumpActivity.DiscriminateDeviceActivity(ConnectPrinterActivity.this);
            }
        });
    }

    /**
     * Offers the system Wi-Fi settings with request code 10, using the not-connected message in
     * place of setWifi's Wi-Fi-off wording.
     */
    public void setWifi1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS); // 系统WLAN设置窗
                startActivityForResult(intentWifi, 10);
            }
        });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        builder.setMessage(ResString.getString(R.string.PT_NotConnectWiFi_Tips));
        builder.show();
    }

    /**
     * Reports only whether the Wi-Fi radio is enabled, not whether it is joined to a network; a
     * null WifiManager gives false.
     */
    public boolean isWifiConnected(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            if (wifiMgr.isWifiEnabled()) {
                return true;
            }
        }
        return false;
    }

    public void setLocation2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 跳转到手机系统应用详情设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI built from this app's package name makes the details screen open
                // for this app.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        // The literal %s in the message is replaced with the localized location permission name,
        // not passed to a formatter.
        builder.setMessage(ResString.getString(R.string.PT_iCloud_NotOpen_tip).replace("%s", ResString.getString(R.string.PT_Permissions_Location)));
        builder.show();
    }

    /**
     * Shown when location permission is granted but Wi-Fi is off; opens the system Wi-Fi settings
     * with request code 10.
     */
    public void setWifi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ResString.getString(R.string.PT_WiFiClose_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS); // 系统WLAN设置窗
                startActivityForResult(intentWifi, 10);
            }
        });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        builder.setMessage(ResString.getString(R.string.PT_WiFiClose_Tips));
        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_printer;
    }
}

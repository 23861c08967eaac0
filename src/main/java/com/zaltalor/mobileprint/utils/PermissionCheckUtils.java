/*
 * Two static location checks: whether the device's location setting is on, and whether this app
 * holds the location permissions. Both branch on the platform version.
 */
package com.zaltalor.mobileprint.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.Utils;

public class PermissionCheckUtils {

    private static final String TAG = "PermissionCheckUtils";



    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // From API 28 the overall location switch is read; older releases check only the GPS
        // provider, so a device with only network location on reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            boolean isLocationUsable = locationManager.isLocationEnabled();
            Log.i(TAG, "sdk > 28 : " + "isLocationEnabled: " + "当前是否启用 定位权限：" + isLocationUsable);
            return isLocationUsable;
        } else {
            boolean isLocationUsable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.i(TAG, "sdk < 28 : " + "isLocationEnabled: " + "当前是否启用 定位权限：" + isLocationUsable);
            return isLocationUsable;
        }
    }

    public static boolean isLocationGranted(Context context) {
        boolean result=false;

        // Both states are read on every version, though coarse matters only below API 31.
        int fineLocationPermissionState = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //sdk >= 31 只检查精确位置权限
            result = fineLocationPermissionState == PackageManager.PERMISSION_GRANTED;
        } else {
            // Before API 31 both fine and coarse must be granted for true.
            result = fineLocationPermissionState == PackageManager.PERMISSION_GRANTED && coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }


}

/*
 * Acts on the result of a location-permission request for HomePageFragment, choosing the next step
 * from the Wi-Fi state. With no Wi-Fi connection it asks the presenter to set up Wi-Fi. When Wi-Fi
 * is connected but isSetWifi() is false, it calls setWifi1(). Otherwise a non-empty Bonjour map
 * opens the Wi-Fi search screen, and an empty map leads to a device search. When the permission is
 * denied, it logs a warning and calls setLocation2().
 */
package com.zaltalor.mobileprint.fragment.homePage

import android.content.Context
import camera.PermissionUtils
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import log.PrintLogCat

/**
 * 描述：定位权限监听器
 */
class LocationPermissionListener(private val fragment: HomePageFragment) : PermissionUtils.PermissionListener {
    override fun onSuccess(context: Context?) {
        if (fragment.presenter!!.isWifiConnected(fragment.activity)) {
            if (fragment.presenter!!.isSetWifi()) {
                val map = BonjourUtils.getInstance().bonjourMap
                //判断是否为空
                if (!map.isEmpty()) {
                    StartJumpActivity.WifiSearchActivity(fragment.activity)
                } else {
                    // When setLocation() returns false or the presenter is null, nothing further
                    // happens.
                    if (fragment.presenter?.setLocation() == true) {
                        //清除原来的device
                        SearchDeviceUtils.getInstance().clean()
                        StartJumpActivity.BAPSearchDeviceActivity(fragment.activity, false)
                    }
                }
            } else {
                fragment.presenter?.setWifi1() //切换Wi-Fi
            }
        } else {
            //没有连接Wi-Fi
            fragment.presenter?.setWifi() //去设置Wi-Fi
        }
    }

    override fun onFailed(context: Context?) {
        PrintLogCat.w(fragment.TAG, "定位权限没有提供")
        //定位权限
        fragment.presenter?.setLocation2() //进入设置去授予定位权限
    }
}

/*
 * When the permission is granted, this passes the stored print-type position to
 * handleClickOnPrintType. When it is denied, it calls the presenter's setStorage() instead.
 */
package com.zaltalor.mobileprint.fragment.homePage

import android.content.Context
import camera.PermissionUtils

class PrintTypePermissionListener(
    private val fragment: HomePageFragment,
    private val position: Int
) : PermissionUtils.PermissionListener {
    override fun onSuccess(context: Context?) {
        fragment.handleClickOnPrintType(position)
    }

    override fun onFailed(context: Context?) {
        //存储
        fragment.presenter?.setStorage()
    }
}

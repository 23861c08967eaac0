/*
 * Shows Wi-Fi checks and Wi-Fi or app-permission prompts for the activity it is given. The
 * constructor stores the view and the activity, and `init` builds a `SearchDeviceResultNullModel`
 * from that activity. The two Wi-Fi checks read the system `WifiManager`. The three dialog
 * builders each show an `AlertDialog`. Its confirm button opens either the system Wi-Fi settings
 * or this app's details page, and its cancel button only dismisses.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings

import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BasePresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.SearchDeviceResultNullActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.model.SearchDeviceResultNullModel
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.view.ISearchDeviceResultNullView

import utils.ResString

class SearchDeviceResultNullPresenter(mView1: ISearchDeviceResultNullView,activity: SearchDeviceResultNullActivity) : BasePresenter<ISearchDeviceResultNullView>(), ISearchDeviceResultNullPresenter {
    val mView1: ISearchDeviceResultNullView



    var activity: SearchDeviceResultNullActivity

    var model: SearchDeviceResultNullModel? = null
    /**
     * Reports only whether the Wi-Fi radio is switched on, not whether it is joined to a network;
     * `isSetWifi` makes the stricter check.
     */
    fun isWifiConnected(context: Context): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled

    }

    /** 判断WiFi是否真实连接 */
    fun isSetWifi(): Boolean {
            // Uses the stored activity's application context rather than a caller-supplied one.
            val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // A null `connectionInfo` falls back to 0, so it counts the same as having no address.
            val ipAddress = wifiInfo?.getIpAddress() ?: 0
            // Wi-Fi can be enabled but unassociated, with an IP of 0, so both conditions must hold
            // for `true`.
            return wifiManager.isWifiEnabled && ipAddress != 0

    }

    /**
     * Differs from `setWifi` only in the message text set below.
     */
    fun setWifi1() {
        val dialog = AlertDialog.Builder(activity)
        dialog.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
        dialog.setPositiveButton(
            ResString.getString(R.string.PT_Confirm_Btn)
        ) { dialog, which ->
            val intent =
                Intent(Settings.ACTION_WIFI_SETTINGS)
            // Request code 10 comes back to the activity's `onActivityResult` once the user leaves
            // the Wi-Fi settings screen.
            activity.startActivityForResult(intent, 10)
        }
        dialog.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
        dialog.setMessage(ResString.getString(R.string.PT_NotConnectWiFi_Tips))
        dialog.show()
    }

    fun setWifi() {
        val dialog = AlertDialog.Builder(activity)
        dialog.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
        dialog.setPositiveButton(
            ResString.getString(R.string.PT_Confirm_Btn)
        ) { dialog, which ->
            val intent =
                Intent(Settings.ACTION_WIFI_SETTINGS)
            activity.startActivityForResult(intent, 10)
        }
        dialog.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
        // Plain text substitution: every literal `%s` in the resource string becomes "WiFi", and
        // no format flags are read.
        dialog.setMessage(ResString.getString(R.string.PT_iCloud_NotOpen_tip).replace("%s", "WiFi"))
        dialog.show()
    }

    /**
     * The `activity` parameter shadows the field, so the dialog and settings launch use the
     * caller's activity. `permission` is the text shown as the dialog message, not a permission
     * name.
     */
    fun setPermission(activity:Activity, permission:String?) {
        val dialog = AlertDialog.Builder(activity)
        dialog.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
        dialog.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { dialog, which ->
            val intent = Intent()
            // Opens the system page for this app, so the user can grant permissions there; the
            // `package:` URI built from `packageName` picks the app.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri: Uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
        dialog.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
        dialog.setMessage(permission)
        dialog.show()
    }

    /**
     * Runs after the property declarations, so the non-null `mView1` and `activity` are set before
     * the model is built from `activity`.
     */
    init{
   this.mView1 = mView1
   this.activity = activity
   model= SearchDeviceResultNullModel(activity)
}



}

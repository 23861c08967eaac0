/*
 * Scans for Bluetooth LE devices that advertise one service UUID and pushes each newly seen device
 * to the view. startScan builds the UUID from ShareCommon.ServiceUuid, asks for the scan and
 * connect permissions on Android 12 and later, and starts a low-latency filtered scan. The single
 * scanCallback receives the results and appends unseen device addresses to list1, then hands the
 * whole list to mView1. stopScan must pass that same callback to end the scan. clearData empties
 * list1 so a later scan reports every device again.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.presenter

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.ParcelUuid
import android.util.Log

import androidx.annotation.RequiresApi

import camera.PermissionUtils

import com.example.model_common.AppToast
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BasePresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceActivityNew
import com.zaltalor.mobileprint.modules.homePage.searchDevice.model.SearchDeviceModel
import com.zaltalor.mobileprint.modules.homePage.searchDevice.view.ISearchDeviceView

import sharepresenter.ShareCommon

import utils.ResString

class SearchDevicePresenterNew : BasePresenter<ISearchDeviceView>, ISearchDevicePresenter {
    val mView1: ISearchDeviceView
    var activity: SearchDeviceActivityNew

    constructor(mView1: ISearchDeviceView, activity: SearchDeviceActivityNew) : super() {
        this.mView1 = mView1
        this.activity = activity
        this.model = SearchDeviceModel(activity)
    }

    /**
     * Built in the constructor from the activity.
     */
    var model: SearchDeviceModel?
    var list1: ArrayList<ScanResult> = ArrayList<ScanResult>()
    /**
     * Set again on each startScan call, so stopScan works on the adapter from the most recent
     * start.
     */
    var bluetoothAdapter: BluetoothAdapter? = null
    var bluetoothGatt: BluetoothGatt? = null

    val REQUEST_ENABLE_BT: Int = 1002

    @Volatile
    var isConnect: Boolean = false

    @Volatile
    var isFind = false

    /**
     * Puts the short id into the Bluetooth base UUID. %S uppercases the argument, so "abcd"
     * becomes 0000ABCD-0000-1000-8000-00805F9B34FB.
     */
    fun getServiceUuid(rate: String): ParcelUuid {
        //由短UUID拼出完整的服务UUID，扫描设备时作为过滤条件
        var UUID_SERVICE: ParcelUuid
        var rate1: String = rate
        var format = String.format("0000%S-0000-1000-8000-00805F9B34FB", rate1)
        //处理uuid规则
        UUID_SERVICE = ParcelUuid.fromString(format)
        return UUID_SERVICE
    }

    //滤波
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val scanCallback: ScanCallback = object : ScanCallback() {
        // Deduplicates by MAC address, because a device that keeps advertising is reported many
        // times during a scan.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            Log.d("ceshi", "搜索到设备了" + result?.toString());

            //滤波
            var isHas = false
            val size: Int = list1.size
            var i = 0
            // Checks every stored entry and does not stop at the first match. Example: with stored
            // addresses A and B, a result from B sets isHas and nothing changes, while a result
            // from C is appended and the view receives [A, B, C].
            while (i < size) {
                if (result?.device?.address!! == list1[i].device.address) {
                    isHas = true
                }
                i++
            }
            if (!isHas) {
                list1.add(result!!)
                if (mView1 != null) {
                    mView1.dataList(list1)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun stopScan() {
        // getBluetoothLeScanner returns null while Bluetooth is off, so the call is skipped in
        // that case.
        if (bluetoothAdapter?.bluetoothLeScanner != null) {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun startScan() {
        // Reads the adapter fresh, so the state of Bluetooth is checked at the moment the scan
        // starts.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        //判断支持BLE
        if (bluetoothAdapter != null &&
            bluetoothAdapter?.bluetoothLeScanner != null
        ) {
            // From Android 12 on, scanning needs the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT
            // permissions. The scan starts only in onSuccess, and onFailed only logs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtils.applicationPermissions(
                    activity, object : PermissionUtils.PermissionListener {

                        override fun onSuccess(context: Context?) {
                            // The scanner is looked up again because permission approval is
                            // asynchronous, and Bluetooth may have been turned off in the
                            // meantime.
                            if (bluetoothAdapter != null && bluetoothAdapter?.bluetoothLeScanner != null) {
                                bluetoothAdapter?.bluetoothLeScanner?.startScan(
                                    arrayListOf(
                                        ScanFilter.Builder()
                                            .setServiceUuid(getServiceUuid(ShareCommon.ServiceUuid))
                                            .build()
                                    ),
                                    ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                                    scanCallback
                                )
                            }
                            Log.w("ceshi", "启动蓝牙搜索")
                        }

                        override fun onFailed(context: Context?) {
                            Log.w("ceshi", "缺少权限")
                        }
                    }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                if (bluetoothAdapter != null && bluetoothAdapter?.bluetoothLeScanner != null) {
                    bluetoothAdapter?.bluetoothLeScanner?.startScan(
                        arrayListOf(
                            ScanFilter.Builder()
                                .setServiceUuid(getServiceUuid(ShareCommon.ServiceUuid))
                                .build()
                        ),
                        ScanSettings.Builder().setScanMode((ScanSettings.SCAN_MODE_LOW_LATENCY)).build(),
                        scanCallback
                    )
                }
                Log.w("ceshi", "启动蓝牙搜索")
            }
        } else {
            // Reached when there is no adapter or Bluetooth is off, since no LE scanner is
            // available then.
            AppToast.showToast(ResString.getString(R.string.PT_BlueToothPermission_Close))
        }
    }

    /**
     * Does not notify the view, so the list on screen stays until the next new result.
     */
    public fun clearData() {
        list1.clear()
    }
}

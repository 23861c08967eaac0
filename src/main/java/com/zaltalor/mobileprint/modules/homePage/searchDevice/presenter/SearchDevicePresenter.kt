/*
 * Drives a Bluetooth LE scan for devices that advertise one service UUID and passes the found
 * devices to the view. `startScan` fetches the default adapter and, on Android 12 and later, asks
 * for the scan and connect permissions first. It then scans with a filter built by
 * `getServiceUuid` from `ShareCommon.ServiceUuid`. `scanCallback` adds each new device to `list1`,
 * skipping repeats by address, and sends the whole list to the view. `stopScan` needs the same
 * callback and the adapter set by `startScan`. `getResult` maps the model's success to `show()`
 * and failure to `hide()`.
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

import camera.PermissionUtils

import com.example.model_common.AppToast
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BasePresenter
import com.zaltalor.mobileprint.base.RequestCallBack
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.model.SearchDeviceModel
import com.zaltalor.mobileprint.modules.homePage.searchDevice.view.ISearchDeviceView

import sharepresenter.ShareCommon

import utils.ResString

class SearchDevicePresenter(mView1: ISearchDeviceView,activity: SearchDeviceActivity) : BasePresenter<ISearchDeviceView>(),
    ISearchDevicePresenter {
    val mView1: ISearchDeviceView
    val REQUEST_ENABLE_BT = 1002
    var activity: SearchDeviceActivity
    var model: SearchDeviceModel? = null
    /**
     * Holds one entry per device address for the current scan; it only grows until `clearData` is
     * called.
     */
    var list1 = ArrayList<ScanResult>()//存放蓝牙设备信息
    var bluetoothAdapter: BluetoothAdapter? = null
    var bluetoothGatt: BluetoothGatt? = null
    @Volatile
    var isConnect: Boolean = false //多线程中判断是否连接成功


    @Volatile
    var isFind: Boolean = false



    /**
     * Does nothing when `model` is null; otherwise the model's callback picks `show()` on success
     * and `hide()` on failure.
     */
    fun getResult(context: String) {
        if (model != null) {
            model!!.getResult(context, object : RequestCallBack() {
                override fun onSuccess(url: String, obj: Any) {
                    if (mView1 != null) {
                        mView1.show()
                    }
                }

                override fun onFailure(requestCode: Int, msg: String) {
                    if (mView1 != null) {
                        mView1.hide()
                    }
                }
            })
        }
    }

    /**
     * 解析16进制 固定转成 uuid
     *
     * @param rate
     */
    fun getServiceUuid(rate: String): ParcelUuid {

        // Places a 16-bit short ID into the Bluetooth base UUID. `%S` uppercases the argument, so
        // "180a" gives "0000180A-0000-1000-8000-00805F9B34FB".
        val serviceUuid =
            String.format("0000%S-0000-1000-8000-00805F9B34FB", rate)
        return ParcelUuid.fromString(serviceUuid)
    }

    fun stopScan(){

        // Has no effect before `startScan` has set `bluetoothAdapter`. It must pass the same
        // `scanCallback` instance that started the scan.
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)

    }
    fun startScan(){

        // The adapter is fetched again on every call; the scanner is null while Bluetooth is
        // switched off, which leads to the toast branch.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() //初始化手机蓝牙适配器
        if (bluetoothAdapter != null && bluetoothAdapter!!.bluetoothLeScanner != null) {
            // From Android 12 the scan and connect permissions are runtime permissions, so
            // scanning starts only in the grant callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtils.applicationPermissions(activity, object :
                    PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context?) {
                        bluetoothAdapter?.bluetoothLeScanner?.startScan(listOf<ScanFilter?>(
                            ScanFilter.Builder()
                                .setServiceUuid(getServiceUuid(ShareCommon.ServiceUuid)).build()
                        ), ScanSettings.Builder().build(), scanCallback)
                        Log.w("ceshi", "启动蓝牙搜索")

                    }

                    override fun onFailed(context: Context?) {
                        // On refusal nothing is scanned and the user gets no message; only a log
                        // line is written.
                        Log.w("ceshi", "缺少权限")


                    }
                }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            }
            else {
                bluetoothAdapter?.bluetoothLeScanner?.startScan(listOf<ScanFilter?>(
                    ScanFilter.Builder()
                        .setServiceUuid(getServiceUuid(ShareCommon.ServiceUuid)).build()
                ), ScanSettings.Builder().build(), scanCallback)
                Log.w("ceshi", "启动蓝牙搜索")
            }
        } else {
            AppToast.showToast(ResString.getString(R.string.PT_BlueToothPermission_Close))
        }
    }

    //实例化一个扫描蓝牙的回调
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            Log.d("ceshi", "搜索到设备了$result")


            // Linear search by device address, so each result costs one pass over the list
            // gathered so far.
            var isExited = false
            for (i in list1.indices) {
                if (result?.device!!.address == list1[i].device.address) {
                    //存在相同的结果，则不需要加入列表
                    isExited = true
                    break
                }
            }
            if (!isExited) {
                list1.add(result!!)
                if (mView1 != null) {
                    // Passes the same mutable list each time, so the view holds a reference that
                    // later additions also change.
                    mView1?.dataList(list1)
                }
            }
        }
    }
    /**
     * Does not stop the scan; devices still advertising are added again as they are seen.
     */
    fun clearData(){
        list1.clear()
    }
    init {
        this.mView1 = mView1
        this.activity = activity
        model = SearchDeviceModel(activity)
    }
}

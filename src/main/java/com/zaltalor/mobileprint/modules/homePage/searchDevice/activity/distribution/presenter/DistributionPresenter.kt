/*
 * Runs Wi-Fi provisioning of a printer and reports each step to an IDistributionView. For devices
 * whose model is "BLE", connect() opens a GATT link, discovery enables notifications on
 * Characteristic2, and the descriptor-write callback sets isConnect and starts sendData. sendData
 * writes an SsidInfo payload in 20-byte chunks to Characteristic; state notifications then drive
 * progress, and a read of Characteristic1 yields either the printer IP or an error byte. Devices
 * flagged isForiegnDevice skip the GATT link: sendData broadcasts the credentials as chunked JSON
 * advertisements, then waits up to 20 seconds for a scan status callback. Wi-Fi devices go through
 * DistributionModel.sendWifiMsg instead. Bonjour discovery and the status monitor are suspended
 * while credentials are sent, and are restarted on success or in close().
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.presenter

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.ParcelUuid
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.lld.StatusMonitorManager
import com.zaltalor.mobileprint.base.BasePresenter
import com.zaltalor.mobileprint.base.RequestCallBack
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.bean.SsidInfo
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.bean.StateNotify
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.model.DistributionModel
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.view.IDistributionView
import com.zaltalor.mobileprint.utils.BleDeviceBean
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.zaltalor.mobileprint.utils.WifiDeviceBean

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import kotlin.jvm.internal.Ref
import kotlin.math.ceil

import log.PrintLogCat

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import ixteMex.bean.SoftAPBean
import ixteMex.printUtils.PrintUtils
import ixteMex.wifi.WifiPresenter

import sharepresenter.ShareCommon

import utils.BleUtil
import utils.BuglyUtils

/**
 * Keeps the view passed to the constructor and builds one DistributionModel from the activity. All
 * GATT callbacks, the advertising thread and the send thread share the mutable fields below.
 */
class DistributionPresenter(context: Activity, mView: IDistributionView?) : BasePresenter<IDistributionView>(),
        IDistributionPresenter {

    /**
     * Model behind the Wi-Fi and QR flows and the soft-AP search; detachView releases it, and
     * close() closes it and stops it running.
     */
    var mode: DistributionModel?
    var context: Activity = context
    private val TAG = "DistributionPresenter"
    /**
     * Set before the send thread starts, so repeated descriptor-write callbacks start sendData
     * only once; close() resets it.
     */
    var isSend = false
    /**
     * Becomes true only in onDescriptorWrite, once the notification descriptor is written, and
     * false on an unexpected disconnect. It is volatile because sendData reads it on a worker
     * thread.
     */
    @Volatile  var isConnect = false

    /**
     * Last credentials handed to sendData, setWifi or setWifiNotQr; callbacks reuse them later for
     * sending and for rejoining Wi-Fi.
     */
    var password:String = ""
    var ssid = ""

    /**
     * Gates the error page on an unexpected disconnect. Nothing in this class sets it to true.
     */
    var shouldShowError = false;

    //是否主动关闭
    var isClose = false

    /**
     * IP parsed from the Characteristic1 read that follows an IP_Get notification.
     */
    var deviceIp: String? = null

    /**
     * Set when an error read of Characteristic1 is issued and cleared in onCharacteristicRead.
     * While it is set, a repeated LinkWiFiErr notification does not start a second read.
     */
    @Volatile
    var isWroking = false
    /**
     * True from connectGatt until STATE_CONNECTED; the disconnect handler uses it to tell a failed
     * attempt from a dropped link.
     */
    var icConnecting = false
    /**
     * Cleared on disconnect. sendData and sendCharacterData look the characteristic up into local
     * variables of the same name.
     */
    var ssidInfoCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Set in onServicesDiscovered; it stays null when the provisioning service is absent.
     */
    var bluetoothGattService: BluetoothGattService? = null
    /**
     * Current GATT handle. It is replaced on every reconnect path, and set to null on an
     * unexpected disconnect or when close() runs during a pending connection.
     */
    var bluetoothGatt: BluetoothGatt? = null

    /**
     * Scan result the connection was opened from. The reconnect paths use it, and close() clears
     * it so those paths stop reconnecting.
     */
    var scanResult: ScanResult? = null


    /**
     * The view must be assigned before the model is built, because later callbacks report through
     * mView.
     */
    init {
        this.mView = mView
        mode = DistributionModel(this.context)
    }



    //配网结束后是否需要重新启动Bonjour
    var isNeedStartBonjour: Boolean = false


    /**
     * Only read in close(), which removes it from BonjourUtils when it is non-null.
     */
    var bonjourCallBack: BonjourUtils.BonjourCallBack? = null


    /**
     * Calls the hidden BluetoothGatt.refresh() through reflection to drop the cached service
     * table. It returns false when there is no gatt or when the method is missing or throws;
     * getMethod reports a missing method by throwing, and the exception is swallowed here.
     */
    @Synchronized
    fun refreshDeviceCache(): Boolean {
        try {
            val refresh = BluetoothGatt::class.java.getMethod("refresh")
            if (refresh != null && bluetoothGatt != null) {
                val refreshResult = refresh.invoke(bluetoothGatt) as Boolean
                PrintLogCat.w(TAG, "缓存刷新成功")
                return refreshResult
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Synchronized, and it returns early while a connection is open or pending, so only one GATT
     * connection attempt runs at a time.
     */
    @Synchronized
    fun connect() {
        // Only the "BLE" model uses a GATT link; the other flows go through the model or
        // advertising.
        if (SearchDeviceUtils.getInstance().getNetDeviceBean().getModel() =="BLE") {

            if (isConnect || icConnecting) {
                return
            }


            // These devices are reached by advertising in sendData, so no link is opened for them.
            if(SearchDeviceUtils.getInstance().getNetDeviceBean().isForiegnDevice){
                Log.v("foriegnBLE", "海外蓝牙设备不建立连接")
                return
            }

            // The cast assumes the bean is a BleDeviceBean whenever the model is "BLE"; any other
            // bean type throws ClassCastException here.
            val netDeviceBean = SearchDeviceUtils.getInstance().getNetDeviceBean() as BleDeviceBean
            scanResult = netDeviceBean.scanResult
            scanResult?.let {
                val device = it.device
                device?.let {
                    // Set before connectGatt, so a second connect() call made before the callback
                    // arrives returns early.
                    icConnecting = true
                    PrintLogCat.w(TAG, "蓝牙连接开始");
                    bluetoothGatt = it.connectGatt(context, false, callback)
                }
            }
        }
    }

    /**
     * Accumulated per-step timing text. Each step appends now - timeLast and then moves timeLast
     * forward, so each figure is the time since the previous step.
     */
    var timeLog = ""
    var timeLast:Long = 0
    /**
     * Subtracted to get the total duration; this class never assigns it.
     */
    var timeStart: Long = 0
    /**
     * Monitor that paces chunk writes: sendData waits on it after each write, and
     * onCharacteristicWrite calls notifyAll to release the next chunk.
     */
    val bleLock = java.lang.Object()

    private val callback = object : BluetoothGattCallback() {

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
        }

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyRead(gatt, txPhy, rxPhy, status)
        }

        //一般步骤是：STEP1.连接 STEP2.发现服务
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // Every state change is logged with its status, including the ones that lead to a
            // reconnect.
            PrintLogCat.w(TAG, "onConnectionStateChange(): " + "status" + " = " + status + ", " + "newState" + " = " + newState)
            when (newState) {
                // Connected: the connection is no longer pending, and service discovery starts.
                // Its result arrives in onServicesDiscovered.
                BluetoothProfile.STATE_CONNECTED -> {
                    icConnecting = false
                    bluetoothGatt = gatt
                    PrintLogCat.w(TAG, "蓝牙连接成功");
                    if (bluetoothGatt?.discoverServices() == true) {
                        PrintLogCat.w(TAG, "蓝牙连接成功: 开始发现服务");
                    }
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    // The link dropped while an attempt was still pending. With status 0 it
                    // retries on the same gatt object; otherwise it closes that object and opens a
                    // new connection from scanResult using this same callback.
                    if (icConnecting) {
                        PrintLogCat.w(TAG, "BluetoothProfile.STATE_DISCONNECTED && isConnecting");
                        if(status == 0){
                            gatt.connect()
                        }else {
                            gatt.close();
                            scanResult?.let {
                                val device = it.device
                                device?.let {
                                    bluetoothGatt = it.connectGatt(context, false, this)
                                }
                            }
                        }
                        // Cleared even though a new connectGatt may have just started, so a later
                        // disconnect of that attempt goes to the teardown branch.
                        icConnecting = false
                    } else {
                        // Teardown of an established link: the gatt is closed and all cached
                        // handles are cleared, so the next connect() starts from scratch.
                        PrintLogCat.w(TAG, "BluetoothProfile.STATE_DISCONNECTED && !isConnecting");
                        gatt.close()
                        bluetoothGatt = null;
                        bluetoothGattService = null;
                        isConnect = false
                        ssidInfoCharacteristic = null
                        PrintLogCat.w(TAG, "蓝牙连接断开");
                        // After close() sets isClose, a user-initiated disconnect shows no error
                        // page.
                        if (!isClose && shouldShowError) {//不是主动断开连接，则提示错误页面
                            mView?.netFailByCode(10)
                        }
                    }
                }
            }
        }


        // Looks for the provisioning service. If it is found, notifications are enabled on
        // Characteristic2 and the descriptor writes are issued; onDescriptorWrite then completes
        // the handshake.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)


            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    bluetoothGattService = gatt.getService(getUuid(ShareCommon.GattService))

                    // The service is missing: disconnect, clear the service cache, close, and
                    // reconnect with a new gatt. If the next discovery also misses the service,
                    // the same path runs again.
                    if (bluetoothGattService == null) {
                        PrintLogCat.log("DistributionPresenter", "找不到服务")
                        gatt.disconnect()
                        refreshDeviceCache()
                        gatt.close()
                        ToastUtils.showShort("找不到服务")
                        scanResult?.let {
                            val device = it.device
                            device?.let {
                                bluetoothGatt = it.connectGatt(context, false, this)
                            }
                        }

                        return
                    }
                    bluetoothGattService?.let {
                        PrintLogCat.w("ceshi", "发现服务了");
                        val characteristics = it.characteristics

                        // Logs every characteristic UUID of the service.
                        for (Characteristic in characteristics) {
                            PrintLogCat.w(TAG, Characteristic.uuid.toString())
                        }

                        //订阅查询的特征
                        val Characteristic = bluetoothGattService?.getCharacteristic(getUuid(ShareCommon.Characteristic2))
                        Characteristic?.let {
                            // c is true only if the local notification switch succeeded; it
                            // chooses whether the descriptors get the enable or the disable value.
                            val c = gatt.setCharacteristicNotification(it, true)

                            // A null or empty descriptor list is logged, and discovery pauses 200
                            // ms before going on.
                            if(it.descriptors!=null){
                                val descriptors3 = it.descriptors
                                if(descriptors3?.size == 0) {
                                    PrintLogCat.w(TAG, "通知服务异常")
                                    SystemClock.sleep(200)
                                }
                            }else{
                                PrintLogCat.w(TAG, "通知服务异常")
                                SystemClock.sleep(200)
                            }
                            val descriptors = it.descriptors
                            descriptors?.let {
                                // Writes each descriptor in turn and sleeps 200 ms after each one.
                                // The Android GATT client allows only one operation in flight, so
                                // a write issued too early can be rejected.
                                for (descriptor in descriptors) {
                                    if (c) {
                                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    } else {
                                        descriptor.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                                    }
                                    if (bluetoothGatt?.writeDescriptor(descriptor) == true) {
                                        PrintLogCat.w(TAG, "deviceStateCharacteristic_$c")
                                    }
                                    SystemClock.sleep(200)
                                }
                            }


                        }

                    }
                }
                else -> {
                    // Discovery failed: report error 3 and tear down through close().
                    mView?.netFailByCode(3)

                    close()
                }
            }

        }

        // Read results for Characteristic1 are read according to readType, which the latest state
        // notification set: 5 means the data holds the IP and serial, 4 means it holds an error
        // byte. Reads of other characteristics are ignored apart from clearing isWroking.
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            isWroking = false
            if (characteristic.uuid == getUuid(ShareCommon.Characteristic1)) {
                val data = characteristic.value
                // Success path: a PrintBonjour built from the IP, the serial, the bean's pidpt and
                // ShareCommon.deviceName is published both to BonjourUtils and on EventBus before
                // the view is told.
                val onLineDevice = PrintBonjour()
                if (readType == 5) {
                    deviceIp = BleUtil.parseNotificationData(data)
                    onLineDevice.printIp = deviceIp
                    onLineDevice.printName = ShareCommon.deviceName
                    onLineDevice.printerStatus = PrinterStatus.PRINTER_ONLINE
                    onLineDevice.setPrinterSN(BleUtil.parseNotificationDataGetSn(data))

                    // Assumes the current bean is still a BleDeviceBean.
                    onLineDevice.pidpt = (SearchDeviceUtils.getInstance().getNetDeviceBean() as BleDeviceBean).pidpt

                    BonjourUtils.getInstance().setOnLineDevice(onLineDevice)

                    EventBus.getDefault().post(onLineDevice)

                    mView?.networkSuccess()

                    PrintLogCat.w(TAG, "配网IP：$deviceIp")
                    // 记录时间
                    val now = Date().time
                    timeLog += "  蓝牙配网(5/5): 打印机返回'IP'(1A54): ${now - timeLast}ms\n"
                } else if (readType == 4) {
                    // Failure path: close() tears down the link first. Error byte 1 maps to view
                    // code 11 and 2 maps to 12; 3 and every other value map to 13.
                    close()
                    val parseNotificationDataGetError = BleUtil.parseNotificationDataGetError(data)
                    PrintLogCat.w(TAG, "蓝牙配网失败: $parseNotificationDataGetError")
                    // 记录时间
                    val now = Date().time
                    timeLog += "  蓝牙配网(5/5): 蓝牙配网失败: ${now - timeLast}ms\n"
                    PrintLogCat.w(TAG, timeLog)
                    when (parseNotificationDataGetError) {
                        1.toByte() -> {
                            mView?.netFailByCode(11)
                        }
                        2.toByte() -> {
                            mView?.netFailByCode(12)
                        }
                        3.toByte() -> {
                            mView?.netFailByCode(13)
                        }
                        else -> {
                            mView?.netFailByCode(13)
                        }

                    }

                    // Reports the failed provisioning as a custom exception through BuglyUtils.
                    BuglyUtils.postCustomException(context, 219568)

                }
                // The total-time line is appended after every Characteristic1 read, whatever
                // readType is.
                val now = Date().time
                timeLog += "  蓝牙配网(): 总耗时: ${now - timeStart}ms\n"
                PrintLogCat.w(TAG, timeLog)
            }


        }

        // Called once for each descriptor written. The first call marks the link ready, and if
        // credentials were already stored, it sends them on a new thread, because sendData blocks
        // on bleLock waits. isSend is set before the thread starts, so later calls skip the send.
        // The write status is not checked.
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            PrintLogCat.w(TAG, "onDescriptorWrite")
            isConnect = true
            if (!isSend && !TextUtils.isEmpty(ssid)) {
                isSend = true
                Thread {
                    sendData(ssid, password)
                }.start()
            }
        }

        // Wakes the sendData thread waiting on bleLock. The status is not checked, so a failed
        // write also releases the next chunk.
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            synchronized(bleLock) {
                PrintLogCat.w(TAG, "发送完毕")
                bleLock.notifyAll()
            }
        }

        // Only Characteristic2 notifications count. Their first byte is used as an ordinal into
        // StateNotify.values(): byte n selects the n-th constant, and an empty value or an
        // out-of-range ordinal gives null and falls to the unknown branch.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)

            if (characteristic.uuid == getUuid(ShareCommon.Characteristic2)) {
                val stateNotify = characteristic.value?.firstOrNull()?.let { StateNotify.values().getOrNull(it.toInt()) }
                when (stateNotify) {
                    StateNotify.IlinkState__SSID_Received -> {
                        PrintLogCat.w(TAG, "IlinkState__SSID_Received1")
                        // The SSID was received; the view shows step 0.
                        mView?.netProgress(0)

                    }
                    StateNotify.IlinkState__Linking -> {
                        PrintLogCat.w(TAG, "IlinkState__Linking2")
                        // The printer is joining the network; the view shows step 1.
                        mView?.netProgress(1)
                    }
                    // The printer joined the Wi-Fi. The view shows step 2, and then the phone
                    // decides whether it must rejoin the target network itself.
                    StateNotify.IlinkState__LinkSuccess -> {
                        PrintLogCat.w(TAG, "IlinkState__LinkSuccess3")
                        // 记录时间
                        val now = Date().time
                        timeLog += "  蓝牙配网(3/5): 打印机返回'成功'(1A53): ${now - timeLast}ms\n"
                        timeLast = now

                        if (mView != null) {
                            mView?.netProgress(2)
                            val curSecurity: Int = WifiPresenter.getInstance().getCurWifiSecurity()

                            // With a nonzero curSecurity the rejoin is needed when (curSecurity ==
                            // 1) differs from "password empty". For example, 1 with a password
                            // gives true != false, which is true; 1 with no password gives true !=
                            // true, which is false. With curSecurity 0 the rejoin is needed only
                            // when the phone is not on ssid.
                            val wifiNotConnected = !WifiPresenter.getInstance().checkWifi(ssid)
                            val ConnectNeed = if (curSecurity != 0) {
                                (curSecurity == 1) != TextUtils.isEmpty(password)
                            } else {
                                wifiNotConnected
                            }


                            if (ConnectNeed) {
                                // connectSSID runs on its own thread with a 60000 timeout, and the
                                // view shows 91 before and 92 after it.
                                Thread { //这里wifi要退回设置的wifi
                                    mView?.netProgress(91)
                                    WifiPresenter.getInstance().connectSSID(ssid, password, 60000)
                                    mView?.netProgress(92)
                                }.start()
                            } else { //无需连接wifi
                                // No rejoin is needed, so Bonjour is restarted right away.
                                BonjourUtils.getInstance().isRxBusEventIgnored = false
                                BonjourUtils.getInstance().start()
                            }

                            // Cleared on both branches, so close() does not restart Bonjour a
                            // second time.
                            isNeedStartBonjour = false;
                        }
                    }
                    // Sets readType to 4 before the read so that onCharacteristicRead parses the
                    // reply as an error byte. The isWroking guard keeps only one read outstanding.
                    StateNotify.IlinkState__LinkWiFiErr -> {
                        readType = 4
                        PrintLogCat.w(TAG, "IlinkState__LinkFailed4")
                        if (!isWroking) {
                            isWroking = true
                            val service =
                                    gatt.getService(getUuid(ShareCommon.GattService))
                            val characteristic =
                                    service.getCharacteristic(getUuid(ShareCommon.Characteristic1))
                            characteristic?.let {
                                if (gatt.readCharacteristic(characteristic)) {
                                    PrintLogCat.w(TAG, "开始错误信息")
                                }
                            }
                        }
                    }


                    // Sets readType to 5 so that the next Characteristic1 read is parsed as the IP
                    // and serial. The view shows step 3 before the read starts.
                    StateNotify.IlinkState__IP_Get -> {
                        readType = 5
                        PrintLogCat.w(TAG, "IlinkState__Ticket_Get5")
                        // 记录时间
                        val now = Date().time
                        timeLog += "  蓝牙配网(4/5): 打印机返回'已获取IP'(1A53): ${now - timeLast}ms\n"
                        timeLast = now

                        mView?.netProgress(3)

                        val service =
                                gatt.getService(getUuid(ShareCommon.GattService))
                        val characteristic =
                                service.getCharacteristic(getUuid(ShareCommon.Characteristic1))
                        characteristic?.let {
                            if (gatt.readCharacteristic(characteristic)) {
                                PrintLogCat.w(TAG, "开始读取IP")
                            }
                        }

                    }
                    else -> {
                        PrintLogCat.w(TAG, "unknown")
                    }
                }
            }
        }


        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorRead(gatt, descriptor, status)
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
            super.onReliableWriteCompleted(gatt, status)
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
        }

        override fun onServiceChanged(gatt: BluetoothGatt) {
            super.onServiceChanged(gatt)
        }
    }


    /**
     * Starts at 0; state notifications set it to 4 or 5 to choose how the next Characteristic1
     * read is parsed.
     */
    var readType = 0


    /**
     * Registers on the application context; detachView unregisters it. initWifi must run before
     * detachView, because unregisterReceiver throws IllegalArgumentException for a receiver that
     * was never registered.
     */
    fun initWifi() {
        val intentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        Utils.getApp().applicationContext.registerReceiver(wifiConnectionReceiver, intentFilter)
    }

    /**
     * Only logs scan-result broadcasts; network-state broadcasts are received but ignored.
     */
    private val wifiConnectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == action) {
                PrintLogCat.w(TAG, "收到回调了SCAN_RESULTS_AVAILABLE_ACTION")
            }
        }
    }




    /**
     * Releases the model and unregisters the Wi-Fi receiver registered by initWifi.
     */
    override fun detachView() {
        super.detachView()
        mode?.release()
        Utils.getApp().applicationContext.unregisterReceiver(wifiConnectionReceiver)
    }


    /**
     * Synchronized with connect(). It stops the model, restarts status monitoring, and restarts
     * Bonjour only if sendData suspended it and no success path restarted it. It sets isClose
     * before disconnecting so that the disconnect callback shows no error.
     */
    @Synchronized
    fun close() {

        mode?.close()
        StatusMonitorManager.getInstance().onStart()
        if (isNeedStartBonjour) {
            BonjourUtils.getInstance().isRxBusEventIgnored = false
            BonjourUtils.getInstance().start()
            isNeedStartBonjour = false
        }

        mode?.setRunning(false)
        PrintLogCat.w(TAG, "断开BLE连接");
        isSend = false
        isClose = true
        bluetoothGatt?.disconnect()
        refreshDeviceCache()
        // While an attempt is still pending, the gatt is closed and dropped here. An established
        // link is instead closed by the STATE_DISCONNECTED branch.
        if (icConnecting) {
            icConnecting = false
            bluetoothGatt?.close()
            bluetoothGatt = null
        }
        bonjourCallBack?.let {
            BonjourUtils.getInstance().removeCallBack(it)
        }
        // With scanResult null, the reconnect paths in the callback find no device and stop.
        scanResult = null

    }


    /**
     * Asks the model for permission and a soft-AP scan. On success obj is taken to be a map of
     * SsidInfo-like SoftAPBean entries; a failure is ignored.
     */
    fun startSearch() {
        mode?.registerPermission(object : RequestCallBack() {


            override fun onSuccess(url: String?, obj: Any?) {
                val softAPs = obj as HashMap<String, SoftAPBean>

                val result = arrayListOf<SoftAPBean>()

                softAPs.values.onEach {

                    // Keeps an AP only if its SSID is not a printer SSID and is not the SSID the
                    // phone is on now; when the phone has no SSID, every non-printer AP is kept.
                    if (!PrintUtils.isPrintSsid(it.ssid) && (TextUtils.isEmpty(WifiPresenter.getInstance().getSSID()) || WifiPresenter.getInstance().getSSID() != it.ssid)) {
                        result.add(it)
                    }
                }

                // Throws if the view has been detached by the time the scan returns.
                mView!!.getSoftAP(result)


            }

            override fun onFailure(requestCode: Int, msg: String?) {

            }

        })
    }

    /**
     * Stores the credentials first, so that a call made before the link is ready is replayed later
     * by onDescriptorWrite. When connected it writes over GATT; otherwise, for isForiegnDevice
     * beans, it advertises.
     */
    fun sendData(ssid: String, password: String) {
        this.ssid = ssid
        this.password = password
        // A GATT device that is not yet ready returns here, with only the credentials stored.
        if (!isConnect && !SearchDeviceUtils.getInstance().getNetDeviceBean().isForiegnDevice) {
            PrintLogCat.w(TAG, "蓝牙连接中...")
            return
        }

        // Suspends Bonjour and status monitoring while sending. isNeedStartBonjour makes close()
        // bring Bonjour back if no success path does.
        isNeedStartBonjour = true
        BonjourUtils.getInstance().isRxBusEventIgnored = true
        BonjourUtils.getInstance().isClear = true
        BonjourUtils.getInstance().close()
        StatusMonitorManager.getInstance().onStop()
        if (isConnect) {
            // 记录时间
            val now = Date().time
            timeLog += "  蓝牙配网(1/5): 连接蓝牙设备 + 发现服务(1A51) + 注册通知(1A53): ${now - timeLast}ms\n"
            timeLast = now

            //发现对应的服务
            val bluetoothGattService = bluetoothGatt?.getService(getUuid(ShareCommon.GattService))
        // These early returns leave Bonjour suspended until close() or a success path restarts it.
        if (bluetoothGattService == null) {
            return;
        }

        //发现写入的特征
        val ssidInfoCharacteristic = bluetoothGattService.getCharacteristic(getUuid(ShareCommon.Characteristic))
        if (ssidInfoCharacteristic == null) {
            return;
        }
            //开始配网
            PrintLogCat.w(TAG, "开始配网了");
            PrintLogCat.w(TAG, "ssid:" + this.ssid);
            PrintLogCat.w(TAG, "password:******");

            var ssidInfo = SsidInfo(this.ssid, this.password)

            var data = ssidInfo.getBytes()




            // 按20字节分包发送，每包等待写入回调
            var temp = ByteArray(20)
            // Chunk size is 20 bytes. Each full chunk is sent at the index where (index + 1) % 20
            // == 0, and the tail is copied into a shorter array. For a 45-byte payload, chunks end
            // at indices 19 and 39 (20 bytes each), and index 44 sends (44 + 1) % 20 = 5 bytes.
            data.forEachIndexed { index, byte ->
                if (index != 0 && index % 20 == 0) {
                    for (i in 0..19) {
                        temp[i] = 0
                    }
                }

                temp[index % 20] = byte

                if (index == data.size - 1 || (index + 1) % 20 == 0) {

                    if (((index + 1) % 20) != 0) {
                        val _temp = ByteArray((index + 1) % 20)
                        for (i in 0 until ((index + 1) % 20)) {
                            _temp[i] = temp[i]
                        }
                        // Each write waits up to 5000 ms for onCharacteristicWrite. If no callback
                        // comes, the next chunk goes out after the timeout anyway.
                        synchronized(bleLock) {
                            sendCharacterData(_temp)
                            bleLock.wait(5000)
                        }
                    } else {
                        synchronized(bleLock) {
                            sendCharacterData(temp)
                            bleLock.wait(5000)
                        }
                    }
                }
            }

            // Marks the credentials as sent, so onDescriptorWrite will not send them again.
            isSend = true
        } else {
            // Only isForiegnDevice beans reach here, since other unconnected devices returned
            // earlier.
            advertise(splitPackage(ssid, password))
        }
    }








    /**
     * Always 0 in this class. It goes into header byte 9 of every advertisement and into the
     * placeholder PrintBonjour.
     */
    private var bleWifiTicket: Byte = 0;



    /**
     * Runs on its own thread. Each package becomes its own non-connectable advertisement with the
     * advertise UUID and manufacturer id 2772. Each has a 15000 timeout, and they start 100 ms
     * apart; nothing here stops them, so they end on that timeout.
     */
    private fun advertise(advertiseData:ArrayList<ByteArray>) {

        if(advertiseData.isEmpty()) return
        Thread {


            val advertiseSettings = AdvertiseSettings.Builder()
                    //设置广播模式，以控制广播的功率和延迟。
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    //设置广播发射功率级别。
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    //设置是否可连接
                    .setConnectable(false)
                    .setTimeout(15000)
                    .build()
            val manager = BluetoothAdapter.getDefaultAdapter()
            val advertiser = manager.bluetoothLeAdvertiser
            // hasError.element starts true and is set false by any onStartFailure, so true means
            // no start failure had been reported when it is checked.
            var hasError = Ref.BooleanRef()
            hasError.element = true

            // bluetoothLeAdvertiser is null when Bluetooth is off or advertising is unsupported.
            // Then nothing is broadcast and the view gets no callback.
            advertiser?.run {
                BonjourUtils.getInstance().isClear = true
                BonjourUtils.getInstance().close()

                advertiseData.forEachIndexed{index, it ->
                    val builder = AdvertiseData.Builder()
                            //设置广播设备名称
                            .setIncludeDeviceName(false)
                            //设置发射功率级别
                            .setIncludeTxPowerLevel(false)
                            //设置开启广播的service的uuid
                            .addServiceUuid(ParcelUuid.fromString(getUuid(ShareCommon.ForiegnAdvertiseUuid).toString()))
                            .addManufacturerData(2772, it)


                    val mAdvertiseData = builder.build()
                    // Builds a comma-separated list of the signed byte values, used only in the
                    // success log.
                    var result = ""
                    it.forEachIndexed{subIndex, b->
                        result +=b.toString() +(if(subIndex == it.size - 1) "" else ",")
                    }

                    Log.v("foriegnBLE","BLE开始广播")
                    startAdvertising(
                            advertiseSettings,
                            mAdvertiseData,
                            object : AdvertiseCallback(){

                                override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                                    super.onStartSuccess(settingsInEffect)
                                    Log.v("foriegnBLE","第"+(index+1)+"个BLE广播开启成功")
                                    Log.v("foriegnBLE","数据：$result")
                                }

                                override fun onStartFailure(errorCode: Int) {
                                    super.onStartFailure(errorCode)
                                    hasError.element = false
                                    when(errorCode){
                                         AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE -> {
                                             Log.v("foriegnBLE", "第"+(index+1)+"个BLE广播开启失败,广播数据太大")
                                         }
                                         AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS -> {
                                             Log.v("foriegnBLE", "第"+(index+1)+"个BLE广播开启失败,无法开始投放广告，因为没有可用的广告实例")
                                         }
                                         AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED -> {
                                             Log.v("foriegnBLE", "第"+(index+1)+"个BLE广播开启失败,广播已启动")
                                         }
                                         AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR -> {
                                             Log.v("foriegnBLE", "第"+(index+1)+"个BLE广播开启失败,内部错误")
                                         }
                                         AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED -> {
                                             Log.v("foriegnBLE", "第"+(index+1)+"个BLE广播开启失败,此平台不支持此功能")
                                         }

                                         else -> {
                                             Log.v("foriegnBLE", "第"+(index+1)+"个BLE广播开启失败，其他错误:$errorCode")
                                         }
                                     }

                                }



                            }
                    )
                    Thread.sleep(100)
                }
                if(hasError.element){
                    var bonjour = PrintBonjour()

                    bonjour.printerSN = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN

                    bonjour.bleWifiTicket = bleWifiTicket
                    bonjour.printIp = "0.0.0.0"
                    bonjour.pidpt = SearchDeviceUtils.getInstance().getNetDeviceBean().pidpt
                    bonjour.printName = SearchDeviceUtils.getInstance().getNetDeviceBean().getSeries()
                    bonjour.isForiegnBLE = true

                    bonjour.printerStatus = PrinterStatus.PRINTER_CONNECTING

                    BonjourUtils.getInstance().setOnLineDevice(bonjour)
                    //是否收到回调
                    val status = Ref.BooleanRef()
                    status.element = false

                    SearchDeviceUtils.getInstance(). scanBLEForForiegn()
                    SearchDeviceUtils.getInstance().setStatusCallBack(object : SearchDeviceUtils.ForiegnBLEDeviceSatusCallBack{
                        // The printer confirmed. If the phone is not on ssid, it rejoins that
                        // network on a thread before steps 1 to 3 and success are shown; otherwise
                        // those are shown at once.
                        override fun StatusSucess() {
                            status.element = true

                            //收到了回调
                            mView?.netProgress(0)
                            if (!WifiPresenter.getInstance().checkWifi(ssid)) {
                                Thread { //这里wifi要退回设置的wifi
                                    Log.v("foriegnBLE","需要切换wifi")
                                    mView?.netProgress(91)
                                    WifiPresenter.getInstance().connectSSID(ssid, password, 60000)
                                    mView?.netProgress(92)

                                    mView?.netProgress(1)
                                    mView?.netProgress(2)
                                    mView?.netProgress(3)
                                    mView?.networkSuccess()
                                }.start()
                            }else{
                                Log.v("foriegnBLE","无需切换wifi")
                                mView?.netProgress(1)
                                mView?.netProgress(2)
                                mView?.netProgress(3)
                                mView?.networkSuccess()
                            }
                        }

                        // The printer reported failure: the placeholder device is marked lost and
                        // the view is told.
                        override fun StatusFail() {
                            status.element = true

                            BonjourUtils.getInstance().getOnLineDevice().setPrinterStatus(PrinterStatus.PRINTER_LOST)

                            mView?.netFail()
                        }

                    })
                    // One-shot 20000 ms watchdog. If no status callback has fired, it cancels the
                    // scan, marks the device lost and reports code 14. In every case the task and
                    // the timer are cancelled.
                    val timer = Timer()
                    timer.schedule(object : TimerTask(){
                        override fun run() {

                            if(!status.element){
                                //断开并且提示无法配网
                                //用户等了20秒都没收到回调
                                SearchDeviceUtils.getInstance().cancelScanBLEForForiegn()
                                BonjourUtils.getInstance().getOnLineDevice().setPrinterStatus(PrinterStatus.PRINTER_LOST)
                                mView?.netFail()
                                mView?.netFailByCode(14)
                            }else{
                                cancel()
                            }
                            timer.cancel()

                        }

                    },20000)

                }else{
                    Log.v("foriegnBLE","广播出错")
                }
            }
        }.start()


    }

    /**
     * Splits the JSON {"ssid","pwd"} into 9-byte payloads. Each gets a 12-byte header: 7 serial
     * chars, two bytes parsed from pidpt hex (characters 4–6, then 2–4), the ticket, the package
     * count and a 1-based index. The serial needs at least 7 chars and pidpt at least 6, or this
     * throws.
     */
    private fun splitPackage(ssid: String, password: String): ArrayList<ByteArray> {
        val param = JSONObject()
        param.put("ssid", ssid)
        param.put("pwd", password)

        Log.v("foriegnBLE","配网ssid:$ssid")
        Log.v("foriegnBLE","配网password:******")

        // 每个广播包携带9字节数据
        val data = param.toString().toByteArray()
        val payloadSize = data.size
        // For a 40-byte JSON this gives ceil(40 / 9) = 5 packages, and lastPackageSize is 40 % 9 =
        // 4.
        val packageSize = if (payloadSize <= 9) 1 else ceil(payloadSize.toDouble() / 9).toInt()
        val lastPackageSize = payloadSize % 9
        val packages = ArrayList<ByteArray>()
        var _packages = ArrayList<ByteArray>()
        var currentIndex = 0
        var endIndex = 9

        var header: ByteArray = ByteArray(12)

        // Each char is narrowed to a byte, which keeps only its low 8 bits.
        header[0] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[0].toByte()
        header[1] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[1].toByte()
        header[2] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[2].toByte()
        header[3] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[3].toByte()
        header[4] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[4].toByte()
        header[5] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[5].toByte()
        header[6] = SearchDeviceUtils.getInstance().getNetDeviceBean().originalForiegnSN.toCharArray()[6].toByte()

        header[7] = Integer.parseInt(SearchDeviceUtils.getInstance().getNetDeviceBean().pidpt.substring(4,6),16).toByte()
        header[8] = Integer.parseInt(SearchDeviceUtils.getInstance().getNetDeviceBean().pidpt.substring(2,4),16).toByte()


        header[9] = bleWifiTicket

        header[10] = packageSize.toByte()

        header[11] = 0.toByte()



        // Tracing 40 bytes: the loop adds [0,9), [9,18), [18,27), [27,36). After the fourth slice,
        // remainPayload is 40 - 45 + 9 = 4, so [36,40) is added and the loop breaks. For 36 bytes,
        // remainPayload ends at 0 and four full slices are made.
        for (i in 0 until packageSize) {
            if (packageSize == 1) {
                _packages.add(param.toString().toByteArray())
            } else {
                _packages.add(param.toString().toByteArray().copyOfRange(currentIndex, endIndex))
                currentIndex += 9
                endIndex += 9
                val remainPayload = payloadSize - endIndex + 9
                if (remainPayload in 1..8) {
                    _packages.add(param.toString().toByteArray().copyOfRange(currentIndex, currentIndex + remainPayload))
                    break
                }
            }

        }


        Log.v("foriegnBLE","一共分了"+packageSize+"个广播包")
        //加上包头
        _packages.forEachIndexed { index, it ->

            val data = ByteArray(12 +
                    if (index == packageSize - 1 && lastPackageSize != 0) lastPackageSize else 9)

            // Copies the header but puts the 1-based package index in byte 11 instead of the 0
            // placeholder. The last package is 12 + lastPackageSize bytes long when the tail is
            // partial, and the others are 21 bytes.
            for ((i, e) in header.withIndex()) {
                data[i] = when (i) {
                    11 -> (index + 1).toByte()
                    else -> header[i]
                }
            }
            System.arraycopy(_packages[index], 0, data, 12, _packages[index].size)

            packages.add(data)
        }

        return packages
    }



    /**
     * Looks up the service and characteristic again on every chunk. It returns silently when
     * either is missing, and the caller then waits the full 5000 ms because no write callback
     * comes.
     */
    private fun sendCharacterData(data: ByteArray) {

        if (bluetoothGatt == null) return;

        //发现对应的服务
        val bluetoothGattService = bluetoothGatt!!.getService(getUuid(ShareCommon.GattService))
        if (bluetoothGattService == null) {
            return;
        }
        //发现写入的特征
        val ssidInfoCharacteristic = bluetoothGattService.getCharacteristic(getUuid(ShareCommon.Characteristic))
        if (ssidInfoCharacteristic == null) {
            return;
        }
        ssidInfoCharacteristic.value = data
        if (bluetoothGatt!!.writeCharacteristic(ssidInfoCharacteristic) == false) {
            Log.d("ceshi", "发送数据失败")
        } else {
            Log.d("ceshi", "发送数据")
            // 记录时间
            val now: Long = Date().time
            // Appended once per chunk that is queued, so a multi-chunk send logs several step-2
            // lines.
            timeLog += "  蓝牙配网(2/5): 发送配网信息(1A52): ${now - timeLast}ms\n"
            timeLast = now
        }
    }

    /**
     * Puts rate into the standard Bluetooth base UUID. %S uppercases it and the whole string is
     * then lowercased, so "abcd" becomes 0000abcd-0000-1000-8000-00805f9b34fb.
     */
    fun getUuid(rate: String): UUID {
        return UUID.fromString(String.format("0000%S-0000-1000-8000-00805F9B34FB", rate).lowercase())
    }

    /**
     * Passes context1 to the model and then sends the stored credentials. The step codes "0", "1",
     * "2", "9", "10" and "11" go to the view as the same progress numbers. Any other value, null
     * included, counts as success and shows progress 3. A failure forwards its request code to
     * netFailByCode.
     */
    fun getResult(context1: String) {
        mode?.getResult(context1)

        mode?.sendWifiMsg(ssid, password, object : RequestCallBack() {
            override fun onSuccess(i: String?, obj: Any?) {
                when (i) {
                    "0" -> {
                        mView?.netProgress(0)
                    }
                    "1" -> {
                        mView?.netProgress(1)
                    }
                    "2" -> {
                        mView?.netProgress(2)
                    }
                    "9" -> {
                        mView?.netProgress(9)
                    }
                    "10" -> {
                        mView?.netProgress(10)
                    }
                    "11" -> {
                        mView?.netProgress(11)
                    }
                    else -> {
                        mView?.netProgress(3)
                        mView?.networkSuccess()
                    }
                }
            }

            override fun onFailure(requestCode: Int, msg: String?) {

                PrintLogCat.w(TAG, "报错了：$requestCode")
                // Reports the Wi-Fi provisioning failure as a custom exception through BuglyUtils
                // before the view is told.
                BuglyUtils.postCustomException(context, 220459)
                mView?.netFailByCode(requestCode)
            }

        })
    }

    /**
     * Stores the credentials before getResult, which reads them from these fields.
     */
    fun setWifi(ssid: String, password: String) {
        this.ssid = ssid
        this.password = password


        getResult(ShareCommon.scanResult)
    }

    /**
     * Like setWifi, but it sets the model's QR data from the device name and a fixed string
     * instead of a scanned result. The current bean must be a WifiDeviceBean, or the cast throws.
     */
    fun setWifiNotQr(ssid: String, password: String) {
        this.ssid = ssid
        this.password = password

        var lastSearchInfo = SearchDeviceUtils.getInstance().getNetDeviceBean() as WifiDeviceBean

        mode?.setQrcode(lastSearchInfo.getName(), "12345678")

        // Same mapping as getResult: the listed codes become progress numbers, any other value is
        // success, and a failure forwards its code.
        mode?.sendWifiMsg(ssid, password, object : RequestCallBack() {
            override fun onSuccess(i: String?, obj: Any?) {
                when (i) {
                    "0" -> {
                        mView?.netProgress(0)
                    }
                    "1" -> {
                        mView?.netProgress(1)
                    }
                    "2" -> {
                        mView?.netProgress(2)
                    }
                    "9" -> {
                        mView?.netProgress(9)
                    }
                    "10" -> {
                        mView?.netProgress(10)
                    }
                    "11" -> {
                        mView?.netProgress(11)
                    }
                    else -> {
                        mView?.netProgress(3)
                        mView?.networkSuccess()
                    }
                }
            }

            override fun onFailure(requestCode: Int, msg: String?) {

                PrintLogCat.w(TAG, "报错了：$requestCode")
                BuglyUtils.postCustomException(context, 220459)
                mView?.netFailByCode(requestCode)
            }

        })
    }

    /**
     * Passes true to the model's setConnectPrinter.
     */
    fun setConnectPrinter() {
        mode?.setConnectPrinter(true)
    }

}

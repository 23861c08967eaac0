/*
 * Serves as the app's main screen: it hosts the tabbed pager, routes EventBus Picture events to
 * scanning, popups and printer actions, and handles shared-file intents in initData. Startup in
 * initView sets up NFC, file search and the tabs. checkExternal then either runs a one-shot
 * reconnect flow in installResourcesFiles, when saved printer info holds a connect mode, or calls
 * checkWlan, whose successful HTTP check leads to startSearch. Both flows are RxJava Flowables
 * that poll on a new thread and send string signals to a SimpleSubscriber on the main thread; the
 * fields sim and subscriber hold those subscribers, and startSearch's loop stops once sim is
 * non-null. Results from settings, camera and scanner screens come back through onActivityResult,
 * which uses the static picture left by the last event to pick the presenter call.
 */
package com.zaltalor.mobileprint.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.widget.Button
import android.widget.PopupWindow

import androidx.core.app.ActivityCompat

import camera.PermissionUtils

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.example.doctor.tablayout.ListVals
import com.example.xch.scanzxing.zxing.android.CaptureActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.DeviceManager
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.fragment.base.BaseFragmentAdapter
import com.zaltalor.mobileprint.fragment.homePage.ResoureDialog
import com.zaltalor.mobileprint.main.presenter.MainPresenter
import com.zaltalor.mobileprint.main.view.IMainView
import com.zaltalor.mobileprint.modules.homePage.document.presenter.SearchFileModel
import com.zaltalor.mobileprint.modules.homePage.nfc.NfcUtils
import com.zaltalor.mobileprint.modules.homePage.picture.Picture
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.WifiSearchActivity
import com.zaltalor.mobileprint.utils.PermissionCheckUtils
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.zaltalor.mobileprint.utils.WifiDeviceBean
import com.zaltalor.mobileprint.utils.WXUtils

import contant.Global

import dialog.DeviceDialog
import dialog.DialogData

import entity.HomeStatusBarResetChange
import entity.UserCenterStatusBarResetChange

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.URL
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_main.*

import log.PrintLogCat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ixteMex.params.CommonVariables
import ixteMex.params.GlobalParams
import ixteMex.subscriber.SimpleSubscriber
import ixteMex.wifi.WifiPresenter

import sharepresenter.ShareCommon

import utils.BuglyUtils
import utils.HttpUtil
import utils.ResString

import android.text.TextUtils

class MainActivity : BaseMvpActivity<MainPresenter>(), IMainView {

    val TAG = "MainActivity"

    /**
     * Created in initView but only switched on (onCreate, enable) in checkWlan; onResume and
     * onPause forward to it on every pass.
     */
    private var nfcUtils: NfcUtils? = null

    /**
     * Tick counter for the connection watchdog Timer in initView; the watchdog resets it to 0 when
     * it cancels itself.
     */
    private var count = 0

    val wxUtils by lazy { WXUtils() }
    /**
     * Written by the background thread in startNetCheck and polled once per second by the Flowable
     * in the type 4 event handler.
     */
    private var isCurrentWifiEnable = false
    /**
     * Computed in the type 4 handler: true only when the online device has one exact series name
     * and DeviceManager reports the matching BLE model type.
     */
    private var isBleSupportWX = false
    /**
     * When true, startSearch returns at once without scanning.
     */
    private var isNeedChange = false

    /**
     * Lazily created; initView gives it the printer icon and click callbacks, startSearch shows
     * it, and onDestroy dismisses it when dialogIsShow is set.
     */
    private val deviceDialog by lazy { DeviceDialog() }

    /**
     * Static state shared across instances: screenWidth is set from display metrics in initView,
     * and picture keeps the last Picture event so onActivityResult can tell which flow started the
     * camera.
     */
    companion object {
        var screenWidth = 0
        var picture: Picture? = null
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Runs the startup sequence. The file-search root is set before checkExternal starts the
     * search, the presenter exists before the pager adapter is built, and initTabs comes after
     * setupWithViewPager because tabs exist only after that call.
     */
    override fun initView() {
        Log.w("wifi_ceshi", "WIFI_" + WifiPresenter.getInstance().getWifiManager().isWifiEnabled())
        PrintLogCat.w(TAG, "当前用户ID：" + BuglyUtils.getUserId(this))

        nfcUtils = NfcUtils(this)
        wxUtils.init(this)
        PrintLogCat.w(TAG, "BuildVersion = 1.1.20")
        PrintLogCat.w(TAG, "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT)
        // When WifiPresenter reports a bound Wi-Fi network, the network is requested again with
        // the online device's connect model, or 0 when no device is online.
        if (WifiPresenter.getInstance().isSetWifi) {
            PrintLogCat.w(TAG, "开始绑定网络")
            var model = 0
            if (BonjourUtils.getInstance().onLineDevice != null) {
                model = BonjourUtils.getInstance().onLineDevice.connectModel
            }
            WifiPresenter.getInstance().requestNetwork(model)
        }
        BaseData.getModelType()
        // Sets external storage as the search root; checkExternal starts the search on it later,
        // so this call must come first.
        SearchFileModel.getInstance()!!.setSearchFile(Environment.getExternalStorageDirectory())
        getScreenWidthAndHeight()
        EventBus.getDefault().register(this)
        // Stores the pixel width in the static screenWidth; getScreenWidthAndHeight, called above,
        // stores width and height separately in CommonVariables.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        mPresenter = MainPresenter(this, this)
        // Keeps up to three pages on each side of the current one alive, so tab fragments are not
        // rebuilt on every switch.
        vpContent!!.offscreenPageLimit = 3
        vpContent!!.adapter = BaseFragmentAdapter(supportFragmentManager, ListVals.getFragments(), ListVals.getTitles(this))
        tablayout!!.setupWithViewPager(vpContent)
        // Every tab switch clears ShareCommon.printType; tabs 0 and 1 also post a status-bar reset
        // event when Global.isUseNewUI is set, and other positions do nothing more.
        tablayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                ShareCommon.printType = ""
                when (tab.position) {
                    0 -> {
                        if (Global.isUseNewUI) {
                            Log.i("StatusBarSet", "send, HomeStatusBarResetChange")
                            EventBus.getDefault().post(HomeStatusBarResetChange())
                        }
                    }
                    1 -> {
                        if (Global.isUseNewUI) {
                            Log.i("StatusBarSet", "send, UserCenterStatusBarResetChange")
                            EventBus.getDefault().post(UserCenterStatusBarResetChange())
                        }
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        initTabs()
        // Cancel only clears dialogIsShow; confirm clears it and also opens the Wi-Fi search
        // screen.
        deviceDialog.init(resources.getDrawable(R.mipmap.printer), object : DialogData.DialogClick {
            override fun cancel() {
                dialogIsShow = false
            }

            override fun successful() {
                dialogIsShow = false
                StartJumpActivity.WifiSearchActivity(this@MainActivity)
            }

        })
        // Picks between the saved-printer reconnect flow and the network check; see
        // installResourcesFiles.
        checkExternal()

        // Launched with needShow true, the activity watches the online device's status every 3000
        // ms, starting at once, and marks the LAN flag for the duration.
        if (intent.getBooleanExtra("needShow", false)) {
            GlobalParams.isIxteMexInLan = true
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    val onLineDevice = BonjourUtils.getInstance().onLineDevice
                    // Worked example: ticks at 0, 3, 6, 9 and 12 s see count 0 to 4 and return
                    // while the printer is still connecting; the tick at 15 s sees count 5 and
                    // falls through. A tick where the status has already left PRINTER_CONNECTING
                    // falls through at once.
                    if (count++ < 5 && onLineDevice.printerStatus == PrinterStatus.PRINTER_CONNECTING) {
                        Log.v("foriegnBLE", "连接中...")
                        return
                    } else {
                        // Still connecting after the five grace ticks counts as a failure: the
                        // status becomes PRINTER_LOST and a failure dialog is shown. runOnUiThread
                        // is needed because Timer tasks run on the timer's own thread.
                        if (onLineDevice.printerStatus == PrinterStatus.PRINTER_CONNECTING) {
                            onLineDevice.printerStatus = PrinterStatus.PRINTER_LOST
                            runOnUiThread {
                                DialogData.showTishiKazhi(
                                    this@MainActivity,
                                    ResString.getString(R.string.PT_NetConfig_WiFiConnectFailed_Title),
                                    ResString.getString(R.string.PT_NetConfig_WiFiConnectFailed_Tips),
                                    ResString.getString(R.string.PT_Know_Btn),
                                    null
                                )
                            }
                        }
                        Log.v("foriegnBLE", "PrinterStatus: " + onLineDevice.printerStatus)
                        // Both outcomes post the final status event, clear the LAN flag set at
                        // start and reset the counter before the task cancels itself, so a later
                        // launch counts from zero.
                        EventBus.getDefault().post(onLineDevice.statusEvent)
                        GlobalParams.isIxteMexInLan = false
                        count = 0
                        cancel()
                    }
                }

            }, 0, 3000)
        }
    }

    /**
     * Starts the file search on the root set in initView, then chooses the printer flow.
     */
    private fun checkExternal() {
        SearchFileModel.getInstance()?.startSearchFile()
        installResourcesFiles()
    }

    override fun onResume() {
        super.onResume()
        nfcUtils?.onResume()
    }

    /**
     * Disposes the startSearch subscriber so a scan still running cannot show the device dialog
     * after the screen is left; sim is not touched, so the reconnect flow keeps going.
     */
    override fun onPause() {
        subscriber?.let {
            if (!it.isDisposed) {
                PrintLogCat.w(TAG, "退出搜索")
                subscriber?.dispose()
            }
        }
        nfcUtils?.onPause()
        super.onPause()
    }

    /**
     * Holds the reconnect-flow subscriber while that flow runs. onComplete and the error dialogs'
     * buttons set it back to null, which lets installResourcesFiles start the flow again;
     * startSearch's polling loop stops when it sees it non-null.
     */
    var sim: SimpleSubscriber<String>? = null

    /**
     * Runs the reconnect flow only when the PrinterDeviceInfo preferences hold a
     * PrinterConnectMode key, and falls back to checkWlan otherwise. The Flowable below checks
     * preconditions on a new thread and emits string signals; this subscriber handles them on the
     * main thread, driving a progress dialog and finally the choice of online printer.
     */
    internal fun installResourcesFiles() {
        val sp: SharedPreferences = getSharedPreferences("PrinterDeviceInfo", Context.MODE_PRIVATE)
        if (sp.contains("PrinterConnectMode")) {
            // A flow is already running; returning here stops a second subscriber and dialog from
            // being created.
            if (sim != null) return
            sim = object : SimpleSubscriber<String>() {

                // Set by CREATE_DIALOG; later signals act on it through null-aware calls.
                var resoureDialog: ResoureDialog? = null

                // Set by SET_WIFI_SEARCH, which only mode 0 emits; onComplete runs the printer
                // matching only when it is true.
                var isWifiSearch = false

                // isConnect and isInstallFinish form a two-part gate: the dialog's over callback,
                // and through it onComplete, runs when the second of INSTALL_SUCCESS and
                // CONNECT_SUCCESS arrives, in either order.
                var isConnect = false


                var isInstallFinish = false

                // Upstream emits CREATE_DIALOG, SET_TIME and SHOW_DIALOG in that order before
                // INSTALL_SUCCESS, and observeOn keeps the order, so resoureDialog exists before
                // it is timed or shown.
                override fun onNext(t: String?) {
                    t?.let {
                        when (it) {
                            "INSTALL_SUCCESS" -> {
                                isInstallFinish = true
                                if (isConnect) {
                                    resoureDialog?.over { _, _ ->
                                        onComplete()
                                    }
                                }
                            }
                            "CREATE_DIALOG" -> {
                                resoureDialog = ResoureDialog()
                                resoureDialog?.setCancelable(false)
                            }
                            "SET_TIME" -> {
                                // Sets the dialog time to 30 * 1000 = 30000 ms.
                                resoureDialog?.setTime(30 * 1000L)
                            }
                            "SHOW_DIALOG" -> {
                                resoureDialog?.show(supportFragmentManager, "123")
                            }
                            "CONNECT_SUCCESS" -> {
                                isConnect = true
                                if (isInstallFinish) {
                                    resoureDialog?.over { _, _ ->
                                        onComplete()
                                    }
                                }
                            }
                            "SET_WIFI_SEARCH" -> {
                                isWifiSearch = true
                            }
                        }
                    }

                }

                // Upstream reports a failed precondition as an exception whose message names the
                // case, and the message picks the dialog. Each button that closes a dialog clears
                // sim, so a later call can run the flow again.
                override fun onError(e: Throwable) {
                    e.message?.let {
                        when (it) {
                            "LOCATION_ERROR" -> {
                                val alert = AlertDialog.Builder(this@MainActivity)
                                alert.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
                                alert.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { _, _ ->
                                    sim = null
                                    PrintLogCat.w(TAG, "定位没有打开，需要打开")
                                    val intent =
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    // Starts the location settings screen only when some activity
                                    // can handle the intent, so startActivityForResult is not
                                    // called with nothing to receive it.
                                    if (intent.resolveActivity(packageManager) != null) {
                                        startActivityForResult(intent, 1)
                                    }
                                    GlobalParams.isNeedConnectPrinter = true
                                }
                                alert.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn)) { _, _ ->
                                    sim = null
                                }
                                alert.setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips))
                                alert.show()
                            }
                            "WIFI_NO_OPEN" -> {
                                val alert = AlertDialog.Builder(this@MainActivity)
                                alert.setTitle(ResString.getString(R.string.PT_WiFiClose_Title))
                                alert.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { _, _ ->
                                    sim = null
                                    startActivityForResult(
                                        Intent(
                                            Settings.ACTION_WIFI_SETTINGS
                                        ), 10
                                    )
                                }
                                alert.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn)) { _, _ ->
                                    sim = null
                                }
                                alert.setMessage(
                                    ResString.getString(R.string.PT_WiFiClose_Tips)
                                )
                                alert.show()
                            }
                            "PERMISSION_ERROR" -> {
                                // Requests both location permissions; on success sim is cleared
                                // first so the guard at the top lets the restarted flow through.
                                PermissionUtils.applicationPermissions(
                                    this@MainActivity, object : PermissionUtils.PermissionListener {
                                        override fun onSuccess(context: Context?) {
                                            sim = null
                                            installResourcesFiles()
                                        }

                                        override fun onFailed(context: Context?) {

                                        }

                                    }, arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                )
                            }
                        }
                    }
                }

                // Clearing sim reopens installResourcesFiles and lets startSearch's loop run
                // again.
                override fun onComplete() {
                    super.onComplete()
                    sim = null
                    // Only mode 0 sets isWifiSearch, so only that mode chooses a printer here;
                    // mode 1 removed the saved mode key upstream.
                    if (isWifiSearch) {

                        val sp: SharedPreferences = getSharedPreferences(
                            "PrinterDeviceInfo",
                            Context.MODE_PRIVATE
                        )
                        val printerUseWiFiSSID: String? =
                            sp.getString("PrinterUseWiFiSSID", "")
                        val printerName: String? = sp.getString("PrinterName", "")
                        val printerIPOrMAC: String? = sp.getString("PrinterIPOrMAC", "")
                        // Saved names of two characters or fewer skip matching; the saved mode is
                        // still removed below.
                        if (printerName!!.length > 2) {
                            // Each replace drops every occurrence of a fixed prefix, not only a
                            // leading one; a saved name made of one prefix followed by "X100
                            // Series" becomes "X100 Series", which then serves as a substring
                            // search key.
                            val name =
                                printerName.replace("KONICA MINOLTA ", "")
                                    .replace("ICSP ", "").replace("MG ", "")
                                    .replace("M&G ", "")

                            name?.let { searName ->
                                val printerMap: MutableMap<String?, PrintBonjour> =
                                    HashMap<String?, PrintBonjour>()
                                // A discovered service matches when its printName contains the
                                // stripped name. Matches are keyed by printOrginName, so services
                                // sharing an original name collapse into one entry, the last one
                                // seen.
                                for (bonjour in BonjourUtils.getInstance().bonjourMap.values) {
                                    if (bonjour.printName.indexOf(searName) != -1) {
                                        printerMap[bonjour.printOrginName] = bonjour
                                    }
                                }
                                // When the phone is on the SSID the printer was saved with, only
                                // discovered matches are used; on another network a placeholder
                                // device can be built from the saved values.
                                if (WifiPresenter.getInstance().getSSID() == printerUseWiFiSSID) {
                                    //相同热点
                                    Log.w("ceshi", "相同SSID")
                                    // No match on the same network leaves the online device as it
                                    // was.
                                    if (printerMap.size == 0) {
                                        Log.w("ceshi", "找不到设备")
                                    } else if (printerMap.size == 1) {
                                        // A single match becomes the online device and is posted
                                        // on EventBus so listeners update.
                                        Log.w("ceshi", "当前就一台设备，直接设置")
                                        for (bonjour in printerMap.values) {
                                            BonjourUtils.getInstance().setOnLineDevice(bonjour)
                                            EventBus.getDefault().post(bonjour)
                                        }
                                    } else {
                                        // Several matches are narrowed by the saved IP. The loop
                                        // does not stop at the first hit, so if several share that
                                        // IP each is posted and the last stays online; with no hit
                                        // the user picks one on the Wi-Fi search screen.
                                        Log.w("ceshi", "多台设备需要选择")
                                        var isSuccess =
                                            false
                                        for (bonjour in printerMap.values) {
                                            if (bonjour.printIp == printerIPOrMAC) {
                                                BonjourUtils.getInstance().setOnLineDevice(bonjour)
                                                EventBus.getDefault().post(bonjour)
                                                isSuccess = true
                                            }
                                        }
                                        if (!isSuccess) {
                                            startActivity(
                                                Intent(
                                                    this@MainActivity,
                                                    WifiSearchActivity::class.java
                                                )
                                            )
                                        } else {
                                            PrintLogCat.log(TAG, "已找到设备")
                                        }
                                    }
                                } else {
                                    Log.w("ceshi", "不同SSID")
                                    //不同wifi
                                    if (printerMap.size == 0) {
                                        // No match on another network: a PrintBonjour is built
                                        // from the saved IP, stripped name, SSID and full saved
                                        // name, with connect model 0 and the cover flag set, and
                                        // becomes the online device.
                                        val bonjour =
                                            PrintBonjour()
                                        bonjour.printIp = printerIPOrMAC
                                        bonjour.printName = name
                                        bonjour.setConnectModel(0)
                                        bonjour.printSsid = printerUseWiFiSSID
                                        bonjour.printSeriesName = printerName
                                        bonjour.setCover(true)
                                        Log.w("ceshi", "生成临时信息：" + GsonUtils.toJson(bonjour))
                                        BonjourUtils.getInstance().setOnLineDevice(bonjour)
                                        EventBus.getDefault().post(bonjour)
                                    } else if (printerMap.size == 1) {
                                        for (bonjour in printerMap.values) {
                                            Log.w("ceshi", "当前就一台设备，直接设置")
                                            BonjourUtils.getInstance().setOnLineDevice(bonjour)
                                            EventBus.getDefault().post(bonjour)
                                        }
                                    } else {
                                        // Several matches on another network cannot be narrowed by
                                        // IP here, so the user picks one on the Wi-Fi search
                                        // screen.
                                        Log.w("ceshi", "多台设备需要选择")
                                        startActivity(
                                            Intent(
                                                this@MainActivity,
                                                WifiSearchActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // commit writes synchronously, so the next installResourcesFiles call
                        // already sees no saved mode and goes to checkWlan.
                        sp.edit().remove("PrinterConnectMode").commit()
                    }
                }

            }


            // subscribeOn puts this block on a fresh thread and observeOn delivers every signal
            // and error to the subscriber on the main thread, where its dialogs are built.
            Flowable.create<String>(
                FlowableOnSubscribe { emitter ->
                    val printerConnectMode: Int = sp.getInt("PrinterConnectMode", 0)
                    val printerUseWiFiSSID: String? =
                        sp.getString("PrinterUseWiFiSSID", "")
                    val printerName: String? = sp.getString("PrinterName", "")
                    val printerIPOrMAC: String? = sp.getString("PrinterIPOrMAC", "")

                    PrintLogCat.w(TAG, "printerConnectMode:$printerConnectMode")
                    PrintLogCat.w(TAG, "printerUseWiFiSSID:$printerUseWiFiSSID")
                    PrintLogCat.w(TAG, "printerName:$printerName")
                    PrintLogCat.w(TAG, "printerIPOrMAC:$printerIPOrMAC")

                    // When the saved name equals the saved SSID the block returns without any
                    // signal, so no dialog appears and neither onComplete nor onError runs.
                    if (printerName == printerUseWiFiSSID) {
                        return@FlowableOnSubscribe
                    }

                    // Preconditions are checked in a fixed order (location permissions, location
                    // service, Wi-Fi) and the first failure ends the stream through onError with
                    // its message.
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        emitter.onError(Exception("PERMISSION_ERROR"))
                        return@FlowableOnSubscribe
                    }

                    if (!PermissionCheckUtils.isLocationEnabled()) {
                        emitter.onError(Exception("LOCATION_ERROR"))
                        return@FlowableOnSubscribe
                    }

                    if (!WifiPresenter.getInstance().isWifiEnabled()) {
                        emitter.onError(Exception("WIFI_NO_OPEN"))
                        return@FlowableOnSubscribe
                    }
                    // The dialog is created, timed and shown, and the install half of the gate is
                    // marked done straight away.
                    emitter.onNext("CREATE_DIALOG")
                    emitter.onNext("SET_TIME")//设置时间
                    emitter.onNext("SHOW_DIALOG")//显示弹框
                    emitter.onNext("INSTALL_SUCCESS")

                    // Mode 0 matches the saved printer by discovered name; mode 1 joins the saved
                    // SSID and waits for a discovery result.
                    when (printerConnectMode) {
                        0 -> {
                            //0是发现名称，1是SSID
                            if (printerName!!.length > 2) {

                                val name =
                                    printerName.replace("KONICA MINOLTA ", "")
                                        .replace("ICSP ", "").replace("MG ", "")
                                        .replace("M&G ", "")

                                // Only signals here; the printer is chosen in onComplete on the
                                // main thread. SET_WIFI_SEARCH comes before CONNECT_SUCCESS so
                                // isWifiSearch is already true when the gate closes and onComplete
                                // runs.
                                name?.let { searName ->
                                    val printerMap: MutableMap<String?, PrintBonjour> =
                                        HashMap<String?, PrintBonjour>()
                                    for (bonjour in BonjourUtils.getInstance().bonjourMap.values) {
                                        if (bonjour.printName.indexOf(searName) != -1) {
                                            printerMap[bonjour.printOrginName] = bonjour
                                        }
                                    }

                                    emitter.onNext("SET_WIFI_SEARCH")
                                    emitter.onNext("CONNECT_SUCCESS")
                                }
                            }
                        }
                        1 -> {
                            // Mode 1 removes the saved mode key up front, so this mode runs once
                            // even if joining the network fails.
                            sp.edit().remove("PrinterConnectMode").commit()
                            // Joins the saved SSID, passing a fixed password string and 20000,
                            // only when the phone is not already on it, then checks the SSID
                            // again.
                            if (!WifiPresenter.getInstance().checkWifi(printerUseWiFiSSID)) {
                                WifiPresenter.getInstance()
                                    .connectSSID(printerUseWiFiSSID, "12345678", 20000)
                            }
                            if (WifiPresenter.getInstance().checkWifi(printerUseWiFiSSID)) {
                                // Waits for discovery to report a service at one fixed IP address
                                // with connect model 1; such a report sets the online device,
                                // posts it, sends CONNECT_SUCCESS and removes this callback.
                                BonjourUtils.getInstance()
                                    .addCallBack(object : BonjourUtils.BonjourCallBack {
                                        override fun onServiceFound(printBonjour: PrintBonjour?) {
                                            Log.w(
                                                "ceshi222",
                                                "printBonjour:" + GsonUtils.toJson(printBonjour)
                                            )
                                            if (printBonjour?.printIp == "192.168.223.1") {
                                                if (printBonjour != null && printBonjour.connectModel == 1) {
                                                    Log.w("ceshi222", "发送成功")
                                                    emitter.onNext("CONNECT_SUCCESS")
                                                    BonjourUtils.getInstance()
                                                        .setOnLineDevice(printBonjour)
                                                    EventBus.getDefault().post(printBonjour)
                                                    BonjourUtils.getInstance().removeCallBack(this)
                                                }
                                            }
                                        }

                                        override fun onChange(
                                            hons: MutableCollection<PrintBonjour>?,
                                            isFirst: Boolean
                                        ) {
                                            if (hons != null) {
                                                for (host in hons) {
                                                    if (host.printIp.equals("192.168.223.1") && host.connectModel == 1) {
                                                        emitter.onNext("CONNECT_SUCCESS")
                                                        BonjourUtils.getInstance()
                                                            .setOnLineDevice(host)
                                                        EventBus.getDefault().post(host)
                                                        BonjourUtils.getInstance().removeCallBack(this)
                                                    }
                                                }
                                            }
                                        }

                                        // A discovery timeout still sends CONNECT_SUCCESS, so the
                                        // gate closes and the dialog finishes even without a
                                        // matching service.
                                        override fun onOverTime() {
                                            emitter.onNext("CONNECT_SUCCESS")
                                        }

                                        override fun onStopFound(): Boolean {
                                            return true
                                        }

                                    })
                            } else {
                                // If the phone is still not on that SSID, the gate closes at once
                                // without choosing a device.
                                emitter.onNext("CONNECT_SUCCESS")
                            }
                        }
                    }
                }, BackpressureStrategy.ERROR
            ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(sim!!)
        } else {
            // No saved connect mode: NFC is enabled and network reachability is checked instead.
            checkWlan()
        }


    }

    /**
     * Subscriber of the startSearch scan; onPause disposes it, and the scan loop checks isDisposed
     * before emitting.
     */
    var subscriber: SimpleSubscriber<String>? = null

    /**
     * True while deviceDialog is showing; either dialog button clears it, and onDestroy reads it
     * to decide whether to dismiss.
     */
    var dialogIsShow = false

    /**
     * Called after a successful HTTP check. Scans for a usable printer and shows the device dialog
     * once if one appears, but only when no device is online, ShareCommon.needScan is set and the
     * TEST_SWITCH preference, default true, allows it.
     */
    fun startSearch() {
        if (isNeedChange) {
            return
        }
        // Any emission shows the dialog; the upstream emits at most once.
        subscriber = object : SimpleSubscriber<String>() {
            override fun onNext(t: String?) {
                PrintLogCat.w(TAG, "执行111")
                deviceDialog.show(supportFragmentManager, "123")
                dialogIsShow = true
            }
        }
        if (!BonjourUtils.getInstance().isHasDevice()
            && ShareCommon.needScan
            && SPUtils.getInstance().getBoolean("TEST_SWITCH", true)
        ) {
            // Cleared before the scan starts so a repeat call does not launch a second scan.
            ShareCommon.needScan = false
            Flowable.create<String>(
                FlowableOnSubscribe { emitter ->
                    try {
                        // Counts only polls made while Wi-Fi is on: with Wi-Fi off, i goes back to
                        // 0 and the loop keeps sleeping 1 s, so it waits without limit for Wi-Fi.
                        // Example: Wi-Fi on and no services for 10 polls ends after about 10 s
                        // with onComplete and no dialog.
                        var i = 0
                        while (i < 10) {
                            // Ends the scan without completing once the reconnect flow in
                            // installResourcesFiles has started.
                            if (sim != null) {
                                return@FlowableOnSubscribe
                            }

                            if (WifiPresenter.getInstance().isWifiEnabled()) {
                                // The first poll that finds any services ends the loop, whether or
                                // not one of them qualifies.
                                if (BonjourUtils.getInstance().bonjourMap.isNotEmpty()) {
                                    val iterator: MutableIterator<PrintBonjour> =
                                        BonjourUtils.getInstance().bonjourMap.values.iterator()
                                    var isHas = false
                                    while (iterator.hasNext()) {
                                        val printBonjour: PrintBonjour = iterator.next()
                                        PrintLogCat.w(
                                            TAG,
                                            "搜索到的设备：" + printBonjour.printName
                                        )
                                        // A service qualifies when its connect model is not 1 and
                                        // DeviceManager supports its name; every service is
                                        // checked and logged.
                                        if (printBonjour.connectModel != 1 && DeviceManager.getInstance()
                                                .isSupportedModel(printBonjour.printName)
                                        ) {
                                            PrintLogCat.w(
                                                TAG,
                                                "设备通过验证：" + printBonjour.printName
                                            )
                                            isHas = true
                                        }
                                    }

                                    // Emits only if onPause has not disposed the subscriber in the
                                    // meantime.
                                    if (isHas && subscriber != null && !subscriber!!.isDisposed) {
                                        emitter.onNext("1")
                                    }
                                    break
                                }
                                i++
                            } else {
                                i = 0
                            }
                            Thread.sleep(1000)
                        }
                        emitter.onComplete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, BackpressureStrategy.ERROR
            ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber!!)
        }

    }

    /**
     * Assigns icons by tab position, so ListVals.getIcons must supply at least tabCount entries or
     * the array index throws.
     */
    private fun initTabs() {
        val icons: IntArray = ListVals.getIcons()
        for (i in 0 until tablayout!!.tabCount) {
            val tab: TabLayout.Tab? = tablayout!!.getTabAt(i)
            tab!!.setIcon(icons[i])
        }
    }

    /**
     * A getter, so each access builds a new observer; checkWlan subscribes one per check.
     */
    private val httpObserver: SingleObserver<Boolean>
        private get() = object : SingleObserver<Boolean> {
            override fun onSubscribe(d: Disposable) {}
            // A reachable network sets isHasHttp and starts the printer scan.
            override fun onSuccess(t: Boolean) {
                GlobalParams.isHasHttp = true
                startSearch()
            }

            // The no-network dialog appears only when isHasHttp goes from true to false, so
            // repeated failures show it once until a success sets the flag again; runOnUiThread is
            // used because HttpUtil decides the callback thread.
            override fun onError(e: Throwable) {
                if (GlobalParams.isHasHttp) {
                    GlobalParams.isHasHttp = false
                    runOnUiThread { DialogData.noHasHttp(this@MainActivity) }
                }
            }
        }

    /**
     * Enables NFC handling and starts the HTTP reachability check whose outcome decides whether
     * startSearch runs.
     */
    private fun checkWlan() {
        nfcUtils?.onCreate()
        nfcUtils?.enable()
        HttpUtil().httpCheck().subscribe(httpObserver)
    }

    /**
     * Handles files shared into the app, chosen by the ShareCommon.type extra, and runs again from
     * onNewIntent. Types 1 to 3 wait 500 ms, then open the print screen if a device is online or
     * post Picture(20) otherwise, holding ShareCommon.isNeedShare true during the wait and
     * clearing it afterwards.
     */
    override fun initData() {
        ShareCommon.printType = ""
        val intent: Intent? = intent
        if (intent != null) {
            val type: Int? = intent.getIntExtra(ShareCommon.type, 0)
            if (type != null && type == 1) {
                ShareCommon.isNeedShare = true
                // The delayed block reads getIntent() when it runs, so it sees the latest intent
                // set by onNewIntent.
                Handler().postDelayed({
                    if (BonjourUtils.getInstance().isHasDevice()) {
                        StartJumpActivity.PrintActivity(
                            this,
                            getIntent().getStringArrayExtra(ShareCommon.fileList)
                        )
                    } else {
                        EventBus.getDefault().post(Picture(20))
                    }
                    ShareCommon.isNeedShare = false
                }, 500)
            } else if (type != null && type == 2) {
                ShareCommon.isNeedShare = true
                Handler().postDelayed({
                    if (BonjourUtils.getInstance().isHasDevice()) {
                        // Type 2 differs from types 1 and 3 only by setting printType to "1"
                        // before opening the print screen.
                        ShareCommon.printType = "1"
                        StartJumpActivity.PrintActivity(
                            this,
                            getIntent().getStringArrayExtra(ShareCommon.fileList)
                        )
                    } else {
                        EventBus.getDefault().post(Picture(20))
                    }
                    ShareCommon.isNeedShare = false
                }, 500)
            } else if (type != null && type == 3) {
                ShareCommon.isNeedShare = true
                Handler().postDelayed({
                    if (BonjourUtils.getInstance().isHasDevice()) {
                        StartJumpActivity.PrintActivity(
                            this,
                            getIntent().getStringArrayExtra(ShareCommon.fileList)
                        )
                    } else {
                        EventBus.getDefault().post(Picture(20))
                    }
                    ShareCommon.isNeedShare = false
                }, 500)
            } else if (type != null && type == 4) {
                // Type 4 checks for a device before the delay and opens the document screen with 0
                // instead of the print screen.
                if (BonjourUtils.getInstance().isHasDevice()) {
                    ShareCommon.isNeedShare = true
                    Handler().postDelayed({
                        StartJumpActivity.documentActivity(
                            this,
                            0, getIntent().getStringArrayExtra(ShareCommon.fileList)
                        )
                    }, 500)
                } else {
                    EventBus.getDefault().post(Picture(20))
                }
            } else if (type != null && type == 5) {
                // Type 5 clears the share flag and only shows an error tip.
                ShareCommon.isNeedShare = false
                DialogData.showKazhi(
                    this,
                    ResString.getString(R.string.ios_reserved_tip_print_others_error),
                    ResString.getString(R.string.PT_Confirm_Btn),
                    null
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first because initData reads the extras through the activity's
        // current intent.
        setIntent(intent)
        initData()
    }


    /**
     * Unregistering matches the register in initView; the dialog is dismissed only while
     * dialogIsShow says it is still up.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (dialogIsShow) {
            deviceDialog.dismiss()
        }
        super.onDestroy()
    }


    /**
     * Main-thread router for Picture events, where the type picks the action. The event is stored
     * in the static picture first so onActivityResult can later tell which camera flow returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(picture: Picture) {
        MainActivity.picture = picture
        if (picture.getType() == 1) {
        } else if (picture.getType() == 4) {
            if ("mg".contains("vendor")) {
                val device = BonjourUtils.getInstance().onLineDevice
                isBleSupportWX =
                    device.printName.equals("M6700DW Plus Series") && DeviceManager.getInstance()
                        .getModelType(device.printName) == DeviceManager.model_type.model_type_5103_MFP_FB_BLE

                // The prompt needs a Chinese system language, a device whose connect model is not
                // 1, and either isBleSupportWX or network-print support.
                if (Locale.getDefault().language == "zh" && device!!.connectModel != 1 && (isBleSupportWX || device.isSupportNetPrint)) {
                    // 只支持中文系统
                    val lp = window.attributes
                    val view = layoutInflater.inflate(R.layout.dialog_gowx, null)
                    // -1 for width and height is MATCH_PARENT, so the popup covers the window; the
                    // window is dimmed to 0.5 alpha and both buttons restore 1.0.
                    val popupWindow = PopupWindow(view, -1, -1)
                    popupWindow.isOutsideTouchable = false
                    lp.alpha = 0.5f
                    window.attributes = lp
                    popupWindow.isFocusable = true
                    popupWindow.showAtLocation(tablayout, Gravity.CENTER, 0, 0)
                    PrintLogCat.v("goWeChat", "弹窗")

                    val bt_goWX: Button = view.findViewById(R.id.bt_goWX)
                    val bt_cancelGoWX: Button = view.findViewById(R.id.bt_cancelGoWX)

                    bt_goWX.setOnClickListener {
                        PrintLogCat.v("goWeChat", "点击 -> 去同步")

                        // Without that app installed the click returns early and the popup stays
                        // open.
                        if (!wxUtils.isWXAppInstalled()) {
                            PrintLogCat.w("goWeChat", "首页 -> 未安装微信")
                            return@setOnClickListener
                        }

                        // The serial, pidpt and model name go into a JSON object that becomes the
                        // deviceInfo query of the page path sent below.
                        val json = JsonObject()
                        json.addProperty("sn", device.printerSN)
                        json.addProperty("pidpt", device.pidpt)
                        json.addProperty("usb_MDL", device.printName)

                        // Starts startNetCheck and polls isCurrentWifiEnable each second for up to
                        // 10 s; the first positive poll emits 1 and completes, otherwise the
                        // stream fails and the sync-failed tip is shown.
                        Flowable.create(
                            FlowableOnSubscribe<Int> { emitter ->
                                isCurrentWifiEnable = false
                                startNetCheck()
                                for (i in 0 until 10) {
                                    Thread.sleep(1000)
                                    PrintLogCat.v("goWeChat", "网络检测次数：$i")
                                    if (isCurrentWifiEnable) {
                                        PrintLogCat.v("goWeChat", "跳转小程序111")
                                        emitter.onNext(1)
                                        emitter.onComplete()
                                        return@FlowableOnSubscribe
                                    }
                                }
                                emitter.onError(Exception())
                            }, BackpressureStrategy.ERROR
                        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SimpleSubscriber<Int?>(this@MainActivity) {
                                override fun onNext(integer: Int?) {
                                    // The request is sent only when name, pidpt and serial are all
                                    // non-empty; otherwise the JSON is just logged.
                                    if (device != null && !TextUtils.isEmpty(device.printName) && !TextUtils.isEmpty(
                                            device.pidpt
                                        ) && !TextUtils.isEmpty(device.printerSN)
                                    ) {
                                        // Two exact series names use a fixed id string; every
                                        // other device uses its own wxID.
                                        val wxID = if (device.printName.equals("P3310DW Series")) {
                                            "WX_MINI_PROGRAM_ID"
                                        } else if (device.printName.equals("P3310DN Series")) {
                                            "WX_MINI_PROGRAM_ID"
                                        } else {
                                            device.wxID
                                        }
                                        // URLEncoder turns spaces into '+', and the replace turns
                                        // them back: a model name "A B" is encoded as "A+B" and
                                        // sent as "A B", while a literal '+' was encoded as %2B
                                        // and stays as it is.
                                        wxUtils.sendReq(
                                            wxID,
                                            "pages/main/index/index?deviceInfo=" + URLEncoder.encode(
                                                json.toString()
                                            ).replace("\\+".toRegex(), " ")
                                        )
                                    } else {

                                        PrintLogCat.v(
                                            "goWeChat",
                                            "首页 -> 跳转微信未成功原因:$json"
                                        )
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    PrintLogCat.w("goWeChat", "网络异常111")
                                    DialogData.printKazhi(
                                        this@MainActivity,
                                        ResString.getString(R.string.PT_Main_SynFailed_Tip),
                                        object : DialogData.DialogClick {
                                            override fun successful() {}
                                            override fun cancel() {}
                                        })
                                }
                            })

                        // The popup closes right after subscribing; the check result arrives later
                        // on the main thread.
                        lp.alpha = 1.0f
                        window.attributes = lp
                        popupWindow.dismiss()
                    }
                    bt_cancelGoWX.setOnClickListener {
                        PrintLogCat.v("goWeChat", "点击 -> 取消")
                        lp.alpha = 1.0f
                        window.attributes = lp
                        popupWindow.dismiss()
                    }
                } else {
                    PrintLogCat.v("goWeChat", "首页 -> M6700DW Plus Series？$isBleSupportWX")
                    PrintLogCat.v(
                        "goWeChat",
                        "首页 -> isSupportNetPrint？" + device.isSupportNetPrint
                    )
                }
            }

        } else if (picture.getType() == 5) {
            // Type 5 starts Bonjour discovery; types 6, 10 and 3 open presenter popups anchored on
            // the pager, and type 16 jumps to the first tab.
            Log.v("foriegnBLE", "启动Bonjour")
            BonjourUtils.getInstance().start()
        }else if (picture.getType() == 6) {
            (mPresenter as MainPresenter?)?.setPopuwindow(
                picture.getType(),
                vpContent!!
            )
        }else if (picture.getType() == 10) {
            (mPresenter as MainPresenter?)?.setPopuwindow10(
                picture.getType(),
                vpContent!!
            )
        } else if (picture.getType() == 3) {
            (mPresenter as MainPresenter?)?.setPopuwindow3(
                picture.getType(),
                vpContent!!
            )
        } else if (picture.getType() == 16) {
            tablayout!!.selectTab(tablayout!!.getTabAt(0))
        } else if (picture.getType() == 15) {
            /**
             * 扫一扫
             */
            PermissionUtils.applicationPermissions(
                this@MainActivity, object : PermissionUtils.PermissionListener {
                    // Scanning needs camera and both location permissions. With all granted, the
                    // presenter's Wi-Fi state decides: connected and set opens the scanner,
                    // connected but not set calls setWifi1, not connected calls setWifi.
                    override fun onSuccess(context: Context?) {
                        if ((mPresenter as MainPresenter?)!!.isWifiConnected(this@MainActivity)) {//若wifi开启
                            if ((mPresenter as MainPresenter?)!!.isSetWifi) {//若wifi开启  且已连接
                                StartJumpActivity.CaptureActivity(this@MainActivity)
                            } else {
                                (mPresenter as MainPresenter?)?.setWifi1()
                            }
                        } else {
                            (mPresenter as MainPresenter?)?.setWifi()
                        }
                    }

                    // Each refusal that no longer offers a rationale gets a presenter hint
                    // pointing to settings; camera and location are checked separately, so both
                    // hints can appear.
                    override fun onFailed(context: Context?) {
                        val perCamera = ActivityCompat.checkSelfPermission(
                            this@MainActivity,
                            Manifest.permission.CAMERA
                        )
                        val perLocation = ActivityCompat.checkSelfPermission(
                            this@MainActivity, Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        if (perCamera == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                this@MainActivity,
                                Manifest.permission.CAMERA
                            )
                        ) {
                            (mPresenter as MainPresenter?)!!.setPermission(
                                this@MainActivity,
                                ResString.getString(R.string.PT_Permissions_Camera_Tips)
                            )
                        }
                        // Location counts as refused for good only when neither fine nor coarse
                        // location still offers a rationale.
                        if (perLocation == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                this@MainActivity,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                                this@MainActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            (mPresenter as MainPresenter?)!!.setPermission(
                                this@MainActivity,
                                ResString.getString(R.string.PT_Permissions_Location_Tips)
                            )
                        }
                    }

                },
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    /**
     * Errors are printed and swallowed, leaving CommonVariables at its previous values.
     */
    fun getScreenWidthAndHeight() {
        try {
            val metric = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metric)
            CommonVariables.currentScreenSizeWidth = metric.widthPixels // 屏幕宽度（像素）
            CommonVariables.currentScreenSizeHeight = metric.heightPixels // 屏幕高度（像素）
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request 12 with RESULT_OK is a camera result handled by the stored picture type (1 or 6);
     * request 3002 calls getImgPath whatever the result code; the scan request code is checked in
     * its own block.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            if (picture != null && picture!!.getType() == 1) {
                (mPresenter as MainPresenter?)?.result()
            } else if (picture != null && picture!!.getType() == 6) {
                (mPresenter as MainPresenter?)?.takingPictureResult()
            }
        } else if (requestCode == 3002) {
            (mPresenter as MainPresenter?)?.getImgPath()
        }
        if (requestCode == CaptureActivity.REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val content = data.getStringExtra(CaptureActivity.DECODED_CONTENT_KEY) as String
                    PrintLogCat.v("MainActivity::onActivityResult", content)
                    // The whole text goes to ShareCommon.scanResult; the access-point name is the
                    // text after "SSID=" up to the next '&', URL-decoded. Example:
                    // "X;SSID=Lab%20Net&T=1" gives "Lab Net", and text with no "SSID=" gives an
                    // empty name.
                    ShareCommon.scanResult = content
                    // The access point the code names is the device DistributionActivity sets up.
                    SearchDeviceUtils.getInstance().netDeviceBean = WifiDeviceBean(EncodeUtils.urlDecode(content.substringAfter("SSID=", "").substringBefore("&")))
                    // Opens the distribution screen with 1 after the bean is stored, so the bean
                    // is in place when that screen starts.
                    StartJumpActivity.DistributionActivity(this, 1)

                }
            }
        }
    }


    /**
     * Probes internet access on a plain background thread by opening and closing one fixed HTTPS
     * URL; success sets isCurrentWifiEnable to true and any exception sets it to false. The method
     * returns at once, so callers must poll the flag.
     */
    fun startNetCheck() {
        Thread {
            PrintLogCat.w("goWeChat", "开始检测网络")
            val url: URL
            var error = false
            try {
                url = URL("https://api.printservice.example/apple-app-site-association")
                url.openStream().close()
                error = false
            } catch (e: Exception) {
                error = true
                PrintLogCat.w("goWeChat", "网络不可上网:" + e.message)
                isCurrentWifiEnable = false
            } finally {
                // error stays false only when the stream opened and closed without throwing, so
                // only that path marks the network usable.
                if (!error) {
                    Log.v("goWeChat", "网络可上网")
                    isCurrentWifiEnable = true
                }
            }
        }.start()
    }

}

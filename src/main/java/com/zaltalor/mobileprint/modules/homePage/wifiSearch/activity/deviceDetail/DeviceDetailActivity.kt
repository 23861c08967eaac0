/*
 * Shows the printer held as BonjourUtils' online device: its name, image, status line, address,
 * host name, toner and drum levels, plus actions on it. initView wires the views, calls loadData
 * to fill them and debugMode to set up a status-simulation panel, then picks which action rows to
 * show. Each StatusEvent posted on EventBus runs loadData again. The confirm button either waits
 * for Wi-Fi and joins the printer's own network on a background Flowable (connectModel 1) or goes
 * through applicationPermissions to a search screen, while the go_to_wx row runs a reachability
 * check and then calls sendMiniReq. The volatile flags isResume, isCancelConnectPrint and
 * isCurrentWifiEnable pass state between the main thread and those background threads.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import camera.PermissionUtils

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.model_common.LogUtil
import com.google.gson.JsonObject
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.DeviceManager
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.lld.StatusEvent
import com.zaltalor.lld.StatusHelper
import com.zaltalor.lld.StatusMonitorManager
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.fragment.homePage.ResoureDialog
import com.zaltalor.mobileprint.fragment.homePage.presenter.HomePagePresenter
import com.zaltalor.mobileprint.fragment.homePage.view.IHomePageView
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.view.IDeviceDetailView
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.presenter.ServiceSupportPresenter
import com.zaltalor.mobileprint.utils.PermissionCheckUtils
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.zaltalor.mobileprint.utils.WXUtils
import com.zaltalor.mobileprint.utils.WifiDeviceBean
import com.zaltalor.mobileprint.widget.CompactView

import dialog.DialogData
import dialog.ExchangeDialog

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URL
import java.net.URLEncoder
import java.util.Locale

import log.PrintLogCat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ixteMex.subscriber.SimpleSubscriber
import ixteMex.wifi.WifiPresenter

import sharepresenter.ShareCommon

import utils.ResString

/**
 * Serves as both IDeviceDetailView and IHomePageView for HomePagePresenter, which initView builds
 * with this activity as both context and view.
 */
class DeviceDetailActivity : BaseMvpActivity<HomePagePresenter>(), IDeviceDetailView, IHomePageView {

    override fun getLayoutId(): Int {
        return R.layout.activity_devicedetail
    }

    /**
     * Set by loadData from BonjourUtils' online device and read again on every reload. It stays
     * null when BonjourUtils reports no device, and most members below dereference it with !!.
     */
    var bonjour: PrintBonjour? = null
    /**
     * Used by applicationPermissions for the Wi-Fi, location and search routing decisions.
     */
    var presenter: HomePagePresenter? = null
    /**
     * Debug panel only: maps each series label shown on bt_change to its StatusHelper status-code
     * table. The lookups use the button text as the key.
     */
    var listMap: HashMap<String, HashMap<Int, IntArray>> = HashMap()
    /**
     * Debug panel only: the status codes that bt_go treats as warnings for the chosen series, so
     * the simulated status reads online instead of a fault text. It is cleared and rebuilt on each
     * bt_go tap.
     */
    var warningCodeList: ArrayList<Int> = ArrayList()
    /**
     * Written on the main thread (by Cancel in the Wi-Fi dialog and by onDestroy) and read by the
     * Wi-Fi polling loop on a background thread, hence volatile.
     */
    @Volatile
    var isCancelConnectPrint = false

    /**
     * The order matters. The presenter and the EventBus registration come first, and loadData must
     * run before the go_to_wx and ll_confirm_layout checks below because those read bonjour.
     */
    override fun initView() {
        wxUtils.init(this)
        initTitle(ResString.getString(R.string.PT_PrinterDetail_Title))
        presenter = HomePagePresenter(this, this)
        EventBus.getDefault().register(this)
        // All four buy links are hidden here. The click handlers and underlined texts set below
        // take effect only if these views are shown again.
        findViewById<TextView>(R.id.PT_Main_GoBuy).visibility = View.GONE
        findViewById<ImageView>(R.id.shoping).visibility = View.GONE
        findViewById<TextView>(R.id.PT_Main_GoBuy1).visibility = View.GONE
        findViewById<ImageView>(R.id.shoping1).visibility = View.GONE
        // The whole delete label is one clickable span, from index 0 to its length, so a tap
        // anywhere on tv_reset opens the confirm dialog. The LinkMovementMethod set a few lines
        // later is what lets the span receive taps.
        val string = SpannableString(ResString.getString(R.string.PT_DeletePrinter_Btn))
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.w("ceshi", "点击了隐私政策")
                runOnUiThread {
                    DialogData.alertDialog(this@DeviceDetailActivity, ResString.getString(R.string.PT_PrinterDetail_DeletePrinter_Tip),
                        ResString.getString(R.string.PT_Delete_Btn), object : DialogData.DialogClick {
                            override fun successful() {
                                // On confirm, the stored device is cleared, a new PrintBonjour is
                                // posted for any EventBus subscribers, and this screen closes.
                                BonjourUtils.getInstance().clearDeivce()
                                EventBus.getDefault().post(PrintBonjour())
                                finish()
                            }

                            override fun cancel() {}
                        })
                }
            }

            // Draws the span in text_blue86 with an underline, in place of the default link
            // colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.text_blue86)
                ds.isUnderlineText = true
            }
        }, 0, ResString.getString(R.string.PT_DeletePrinter_Btn).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_reset).text = string
        findViewById<TextView>(R.id.tv_reset).movementMethod = LinkMovementMethod.getInstance()
        // Each buy link and icon opens ShareCommon.WebUrlShopping through
        // ServiceSupportPresenter.callWeb.
        findViewById<TextView>(R.id.PT_Main_GoBuy).setOnClickListener { ServiceSupportPresenter.callWeb(ShareCommon.WebUrlShopping, this) }
        findViewById<ImageView>(R.id.shoping).setOnClickListener { ServiceSupportPresenter.callWeb(ShareCommon.WebUrlShopping, this) }
        findViewById<TextView>(R.id.PT_Main_GoBuy).text = Html.fromHtml(
            "<u>" + ResString.getString(R.string.PT_Buy_Tips) + "</u>")
        findViewById<TextView>(R.id.PT_Main_GoBuy1).text = Html.fromHtml(
            "<u>" + ResString.getString(R.string.PT_Buy_Tips) + "</u>")
        findViewById<TextView>(R.id.PT_Main_GoBuy1).setOnClickListener { ServiceSupportPresenter.callWeb(ShareCommon.WebUrlShopping, this) }
        findViewById<ImageView>(R.id.shoping1).setOnClickListener { ServiceSupportPresenter.callWeb(ShareCommon.WebUrlShopping, this) }
        loadData()

        debugMode()

        // The second clause compares two fixed strings, so only the device language decides this
        // gate. For zh, the row appears when the printer supports net printing or when loadData
        // set isBleSupportWX.
        if (Locale.getDefault().language == "zh" && !"mg".contains("zaltalor")) {
            if (bonjour!!.isSupportNetPrint || isBleSupportWX) findViewById<LinearLayout>(R.id.go_to_wx).visibility = View.VISIBLE
        }
        // The confirm layout is shown only for PRINTER_LOST, but its click handler below is
        // attached in every case.
        if (bonjour?.printerStatus == PrinterStatus.PRINTER_LOST) findViewById<LinearLayout>(R.id.ll_confirm_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.confirm).setOnClickListener {

            // connectModel 1 takes the direct-connection path and returns. Any other value falls
            // through to applicationPermissions at the end.
            if (bonjour?.connectModel == 1) { // 直连
                // Location services must be on before any Wi-Fi work. If they are off, the user is
                // offered the location settings (request code 1) and the tap ends here.
                if (!PermissionCheckUtils.isLocationEnabled()) {
                    AlertDialog.Builder(this).apply {
                        setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
                        setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { _, _ ->
                            Log.w("ceshi", "定位没有打开，需要打开")
                            val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            if (locationIntent.resolveActivity(packageManager) != null) {
                                startActivityForResult(locationIntent, 1)
                            }
                        }
                        setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
                        setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips))
                    }.show()
                    return@setOnClickListener
                }
                // The background emitter reports progress as strings: "9" means Wi-Fi is off, "0"
                // means a connect attempt starts, "1" means the printer SSID is confirmed and "2"
                // means close the screen. A failed check becomes onError. Example: with Wi-Fi
                // already on and isNeedUserConnectWifi false, the sequence is "0", "1", a 600 ms
                // pause, "2", then complete.
                Flowable.create(FlowableOnSubscribe<String> {
                    if (!WifiPresenter.getInstance().isWifiEnabled) {
                        it.onNext("9")
                        Log.w("ceshi", "等待WIFI打开")
                        // Cleared before waiting so that a Cancel from an earlier attempt does not
                        // end this wait at once.
                        isCancelConnectPrint = false
                        // The wait polls every second until Wi-Fi is on and the activity is
                        // resumed, or the user taps Cancel. While paused (onPause clears isResume)
                        // the wait continues, so the steps below run only after the return.
                        while (!isCancelConnectPrint && (!WifiPresenter.getInstance().isWifiEnabled || !isResume)) {
                            Thread.sleep(1000)
                        }
                        // A cancelled wait completes without emitting anything more, so neither
                        // the connect dialog nor the error dialog appears.
                        if (isCancelConnectPrint) {
                            it.onComplete()
                            return@FlowableOnSubscribe
                        }
                        Log.w("ceshi", "WIFI已经成功打开了")
                    }
                    // connectSSID is tried here only when the user need not join the network by
                    // hand, using the online device's SSID, the fixed string and the 30000 value
                    // shown. Otherwise the code goes straight to checking the current network.
                    if (!WifiPresenter.isNeedUserConnectWifi()) {
                        it.onNext("0")
                        WifiPresenter.getInstance().connectSSID(BonjourUtils.getInstance().onLineDevice.printSsid, "12345678", 30000)
                    }
                    // Success is judged by checkWifi against the online device's SSID. On failure,
                    // onError shows a dialog that names that SSID.
                    if (WifiPresenter.getInstance().checkWifi(BonjourUtils.getInstance().onLineDevice.printSsid)) {
                        it.onNext("1")
                        // "1" closes the progress dialog. After a 600 ms wait, "2" finishes the
                        // activity.
                        Thread.sleep(600)
                        it.onNext("2")
                    } else it.onError(Exception(""))
                    it.onComplete()
                }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<String>() {
                        // Holds the progress dialog between the "0" and "1" events. It stays null
                        // when no connect attempt is made, so the ?. calls skip it.
                        var dialogRes: ResoureDialog? = null
                        override fun onNext(t: String?) {
                            if (t != null) {
                                when (t) {
                                    "9" -> {
                                        // Confirm opens the Wi-Fi settings with request code 10.
                                        // The emitter's loop notices once Wi-Fi is on and the
                                        // activity has resumed. Cancel sets isCancelConnectPrint,
                                        // which ends that loop.
                                        AlertDialog.Builder(this@DeviceDetailActivity).apply {
                                            setTitle(ResString.getString(R.string.PT_WiFiClose_Title))
                                            setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { _, _ ->
                                                startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 10)
                                            }
                                            setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn)) { _, _ ->
                                                isCancelConnectPrint = true
                                            }
                                            setMessage(ResString.getString(R.string.PT_WiFiClose_Tips))
                                        }.show()
                                    }
                                    "0" -> {
                                        // A non-cancelable progress dialog with a 60000 limit,
                                        // created only when a connect attempt starts.
                                        dialogRes = ResoureDialog()
                                        dialogRes?.setTitle(ResString.getString(R.string.PT_Connecting))
                                        dialogRes?.setTime(60000)
                                        dialogRes?.isCancelable = false
                                        dialogRes?.show(supportFragmentManager, "")
                                    }
                                    "1" -> dialogRes?.over(null)
                                    "2" -> finish()
                                }
                            }
                        }

                        // Closes any progress dialog first, then offers to open the Wi-Fi
                        // settings. The failure text gets the printer SSID in place of %s.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dialogRes?.over(null)
                            val dialog = ExchangeDialog()
                            dialog.setDialogClick(
                                ResString.getString(R.string.PT_Main_AddDevice_Tips),
                                ResString.getString(R.string.PT_DirectPrinter_Failed_Tip).replace("%s", BonjourUtils.getInstance().onLineDevice.printSsid),
                                ResString.getString(R.string.PT_No_Btn), ResString.getString(R.string.PT_Yes_Btn), object : DialogData.DialogClick {
                                    override fun successful() {
                                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                                        dialog.dismiss()
                                    }

                                    override fun cancel() {}
                                })
                            dialog.show(supportFragmentManager, "")
                        }
                    })
                return@setOnClickListener
            }
            applicationPermissions()
        }
    }

    /**
     * Requires location services, then asks for location permission: FINE only above API 31, FINE
     * plus COARSE otherwise, so API 31 itself asks for both. When granted, it routes by network
     * state. Not on Wi-Fi goes to presenter.setWifi. On Wi-Fi with isSetWifi false goes to
     * setWifi1. Otherwise it opens WifiSearchActivity if BonjourUtils already holds devices, or
     * BAPSearchDeviceActivity after setLocation returns true and SearchDeviceUtils is cleared.
     * Denial calls setLocation2.
     */
    fun applicationPermissions() {
        LogUtil.v("applicationPermissions" + (Build.VERSION.SDK_INT >= 31))
        if (!PermissionCheckUtils.isLocationEnabled()) {
            AlertDialog.Builder(this).apply {
                setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
                setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { _, _ ->
                    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    if (locationIntent.resolveActivity(packageManager) != null) {
                        startActivityForResult(locationIntent, 1)
                    }
                }
                setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
                setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips))
            }.show()
        } else {
            PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context?) {
                    if (presenter!!.isWifiConnected(this@DeviceDetailActivity)) {
                        if (!presenter!!.isSetWifi()) presenter?.setWifi1() else {
                            val bonjour = BonjourUtils.getInstance().bonjourMap
                            if (!bonjour.isEmpty()) StartJumpActivity.WifiSearchActivity(this@DeviceDetailActivity)
                            else {
                                if (presenter?.setLocation() == true) {
                                    SearchDeviceUtils.getInstance().clean()
                                    StartJumpActivity.BAPSearchDeviceActivity(this@DeviceDetailActivity, false)
                                }
                            }
                        }
                    } else presenter?.setWifi()
                }

                override fun onFailed(context: Context?) {
                    presenter?.setLocation2()
                }
            }, if (Build.VERSION.SDK_INT > 31) arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION)
            else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * Fills every detail view from BonjourUtils' online device. Because it reruns on each
     * StatusEvent, each branch sets both VISIBLE and GONE rather than relying on the layout's
     * defaults. With no device it returns at once, leaving bonjour and the views unchanged.
     */
    private fun loadData() {
        if (!BonjourUtils.getInstance().isHasDevice) return
        bonjour = BonjourUtils.getInstance().onLineDevice
        // isBleSupportWX is set true only here, and only for that exact printName when its model
        // type is model_type_5103_MFP_FB_BLE. A later reload never clears it.
        if (bonjour!!.printName.equals("M6700DW Plus Series")) {
            if (DeviceManager.getInstance().getModelType(bonjour!!.printName) == DeviceManager.model_type.model_type_5103_MFP_FB_BLE) isBleSupportWX = true
        }
        // Direct-connection printers get the configuration title and detail text instead of the
        // layout's own.
        if (bonjour?.connectModel == 1) {
            findViewById<TextView>(R.id.tv_title).text = ResString.getString(R.string.PT_PrinterDetail_GoToConfig_Title)
            findViewById<TextView>(R.id.tv_context).text = ResString.getString(R.string.PT_PrinterDetail_GoToConfig_Detail)
        }
        val statusEvent = bonjour!!.statusEvent
        val statusStatic = bonjour!!.statusStatic
        val printerStatus = bonjour!!.printerStatus

        findViewById<TextView>(R.id.device_name).text = bonjour?.printName!!
        findViewById<ImageView>(R.id.deviceImg).setImageResource(BaseData.getModeType(bonjour?.printName))
        // The tip holds a %s placeholder that each branch replaces with a state word. For example,
        // an online printer shows the tip with the PT_PrinterStatus_Online text substituted.
        val string = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips)
        // In PRINTER_ERROR, a warning still reads as online. Otherwise the first string from
        // getStatusResume(null) is shown, or the generic fault tip when that returns null. Any
        // status other than error or online reads as offline.
        if (printerStatus == PrinterStatus.PRINTER_ERROR) {
            if (StatusMonitorManager.getInstance().isWarning) // 警告状态
                findViewById<TextView>(R.id.status).text = string.replace("%s", ResString.getString(R.string.PT_PrinterStatus_Online))
            else {
                val statusResume = StatusMonitorManager.getInstance().getStatusResume(null)
                if (statusResume != null) findViewById<TextView>(R.id.status).text = string.replace("%s", statusResume!![0])
                else findViewById<TextView>(R.id.status).text = string.replace("%s", ResString.getString(R.string.PT_Fault_Tips)) // 故障状态
            }
        } else
            findViewById<TextView>(R.id.status).text = string.replace("%s", ResString.getString(if (printerStatus == PrinterStatus.PRINTER_ONLINE) R.string.PT_PrinterStatus_Online else R.string.PT_PrinterStatus_Offline))
        // The series name is shown unless it is null or empty, in which case printName is used.
        findViewById<TextView>(R.id.nameDev).text = bonjour!!.printSeriesName?.takeIf { it.isNotEmpty() } ?: bonjour!!.printName
        findViewById<TextView>(R.id.ipName).text = bonjour!!.printIp
        // A serverName such as "printer.local." is shown as "printer", and a null serverName
        // leaves the field empty.
        findViewById<TextView>(R.id.PT_PrinterDetail_HostName_Title).setText(
            bonjour?.serverName?.replace(".local.", "")
        )
        // The toner and serial-number rows appear together, only when StatusMonitorManager reports
        // toner-remain support.
        if (StatusMonitorManager.isHasTonerRemain()) {
            findViewById<LinearLayout>(R.id.tonerRemainLayout).visibility = View.VISIBLE
            if (StatusMonitorManager.isColorPrinter()) { // 彩色打印机
                findViewById<ProgressBar>(R.id.tonerRemain).visibility = View.GONE
                findViewById<TextView>(R.id.tonerRemainText).visibility = View.GONE
                findViewById<CompactView>(R.id.compactView).visibility = View.VISIBLE
                // Colour printers pass the four 1820 remain values, in the order C, M, Y, K, to
                // CompactView and hide the single bar.
                findViewById<CompactView>(R.id.compactView).setProgress(// 粉盒余量
                    bonjour!!.statusEvent.TonerRemain_C_1820,
                    bonjour!!.statusEvent.TonerRemain_M_1820,
                    bonjour!!.statusEvent.TonerRemain_Y_1820,
                    bonjour!!.statusEvent.TonerRemain_K_1820)

                val cartridgeStatusID = statusEvent.statusCode

                // The inner else belongs to the inner if. tonerRemainText1 shows only when
                // statusCode is below 9 and not 8, and tonerLow is strictly between 0 and 255. For
                // example, statusCode 3 with tonerLow 32 shows the first low-toner string, while
                // statusCode 8 or tonerLow 255 hides it.
                if (cartridgeStatusID < 9)
                     if (cartridgeStatusID != 8 && statusEvent.tonerLow > 0 && statusEvent.tonerLow < 255) {
                         findViewById<TextView>(R.id.tonerRemainText1).visibility = View.VISIBLE
                         findViewById<TextView>(R.id.tonerRemainText1).text = StatusMonitorManager.getInstance().statusStringsTonnerLowStatus_1820_sfp(statusEvent.tonerLow)!![0]// 警告 耗材不足
                    }
                     else findViewById<TextView>(R.id.tonerRemainText1).visibility = View.GONE
                else findViewById<TextView>(R.id.tonerRemainText1).visibility = View.GONE
            } else { //黑白打印机
                // Mono printers use the single bar and a percent text. For example, tonerRemain 7
                // fills the bar to 7, shows "7%" and reveals the warning line.
                findViewById<ProgressBar>(R.id.tonerRemain).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tonerRemainText).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.tonerRemain).progress = statusEvent.tonerRemain
                findViewById<TextView>(R.id.tonerRemainText).text = statusEvent.tonerRemain.toString() + "%"
                findViewById<CompactView>(R.id.compactView).visibility = View.GONE
                // 小于 10 耗材将耗尽
                findViewById<TextView>(R.id.tonerRemainText1).visibility = if (statusEvent.tonerRemain < 10) View.VISIBLE else View.GONE
            }
            findViewById<LinearLayout>(R.id.serialNumberLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.PT_PrinterDetail_SerialNumber_Title).text = statusStatic.serialNumber
        } else {
            findViewById<LinearLayout>(R.id.tonerRemainLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.serialNumberLayout).visibility = View.GONE
        }

        // The drum row reuses the tonerLow views. Remain 9 gives "9%" with the drum-low text
        // visible, and 10 or more hides that text.
        if (StatusMonitorManager.isHasDrumRemain()) {
            findViewById<LinearLayout>(R.id.tonerLowLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tonerLowText1).text = ResString.getString(R.string.status_n_error_drum_low)
            findViewById<TextView>(R.id.tonerLowText1).visibility = if (statusEvent.drumRemain >=10) View.GONE else View.VISIBLE
            findViewById<ProgressBar>(R.id.tonerLow).progress = statusEvent.drumRemain
            findViewById<TextView>(R.id.tonerLowText).text = statusEvent.drumRemain.toString() + "%"
        } else findViewById<LinearLayout>(R.id.tonerLowLayout).visibility = View.GONE
    }

    /**
     * Guards go_to_wx against repeated taps while a reachability check runs. It is set before the
     * check and cleared on both success and failure.
     */
    internal var isJump = false

    /**
     * Initialised in initView with this activity. The go_to_wx handler reads isWXAppInstalled from
     * it, and sendMiniReq calls sendReq on it.
     */
    private val wxUtils = WXUtils()

    /**
     * Set true only by the startNetCheck thread once the fixed address opens. It is read by the
     * polling loop in initData on another thread, hence volatile.
     */
    @Volatile
    private var isCurrentWifiEnable = false

    /**
     * Opens and closes a stream to one fixed address on a new thread, so success means the phone
     * can reach the internet. The method returns at once, and callers poll isCurrentWifiEnable.
     * Any exception while opening leaves the flag false.
     */
    fun startNetCheck() {
        // Reset first so that a success from an earlier check cannot satisfy the new poll.
        isCurrentWifiEnable = false
        curRunningThread = Thread {
            PrintLogCat.w("开始检测网络")
            val url = URL("https://api.print-service.example/apple-app-site-association")
            var failed = false
            try {
                // Only opening the stream matters. use closes it without reading anything.
                url.openStream().use { }
            } catch (e: Exception) {
                PrintLogCat.w("网络不可上网:" + e.message)
                Log.v("goWeChat", "网络不可上网:" + e.message)
                failed = true
                isCurrentWifiEnable = false
                // The finally block still runs after this return, and the failed flag keeps it
                // from marking success.
                return@Thread
            } finally {
                // 仅在未进入异常分支时视为可上网
                if (!failed) {
                    PrintLogCat.w("网络可上网")
                    Log.v("goWeChat", "网络可上网")
                    isCurrentWifiEnable = true
                }
            }
        }
        curRunningThread?.start()
    }

    /**
     * Holds the last reachability thread started. A new check replaces this reference and does not
     * stop an older thread.
     */
    var curRunningThread: Thread? = null
    /**
     * Starts true, so a Wi-Fi wait begun before the first onPause is not held back by it.
     */
    @Volatile
    var isResume = true

    override fun onResume() {
        super.onResume()
        // isResume is read by the Wi-Fi polling loop on a background thread; onPause clears it so
        // that wait continues until the activity resumes.
        isResume = true
        PrintLogCat.v("goWeChat", "设备详情 -> onResume")
    }

    /**
     * Connection model 1 stores the printer SSID in SearchDeviceUtils and opens
     * DistributionActivity with argument 2, skipping the network check. Otherwise, if wxUtils
     * reports the app as installed and no check is already running, it starts startNetCheck and
     * polls its result.
     */
    override fun initData() {
        findViewById<LinearLayout>(R.id.go_to_wx).setOnClickListener {
            if (bonjour?.connectModel == 1) {
                SearchDeviceUtils.getInstance().netDeviceBean = WifiDeviceBean(bonjour?.printSsid)
                StartJumpActivity.DistributionActivity(this@DeviceDetailActivity, 2)
                return@setOnClickListener
            }
            if (!wxUtils.isWXAppInstalled || isJump) {
                Log.v("goWeChat", "设备详情页 -> 已安装微信？" + wxUtils.isWXAppInstalled)
                Log.v("goWeChat", "设备详情页 -> 多次点击？" + isJump)
            } else {
                isJump = true
                PrintLogCat.w("网络检测中")
                Flowable.create(FlowableOnSubscribe<Int> {
                    startNetCheck()
                    // Up to ten one-second polls. The jump follows within about 1–10 s of a
                    // success, and onError fires after about 10 s without one.
                    for (i in 0..9) {
                        Thread.sleep(1000)
                        PrintLogCat.w("网络检测次数：" + i)
                        if (isCurrentWifiEnable) {
                            PrintLogCat.w("跳转小程序111")
                            it.onNext(1)
                            it.onComplete()
                            return@FlowableOnSubscribe
                        }
                    }
                    it.onError(Exception())
                }, BackpressureStrategy.ERROR)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<Int>(this) {
                        override fun onNext(t: Int) {
                            sendMiniReq()
                            isJump = false
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            isJump = false
                            PrintLogCat.w("网络异常111")
                            // On failure, a sync-failed tip is shown whose buttons do nothing
                            // further.
                            DialogData.printKazhi(
                                this@DeviceDetailActivity, ResString.getString(R.string.PT_Main_SynFailed_Tip),
                                object : DialogData.DialogClick {
                                    override fun successful() {}
                                    override fun cancel() {}
                                })
                        }
                    })
            }
        }
    }

    /**
     * Builds a JSON object with sn, pidpt and usb_MDL, URL-encodes it into the deviceInfo query of
     * a fixed page path, and passes it with an app id to wxUtils.sendReq. It sends only when the
     * printer supports net printing or isBleSupportWX is set, and name, pidpt and serial are all
     * non-empty. Otherwise it just logs the values that blocked it.
     */
    internal fun sendMiniReq() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("sn", bonjour!!.printerSN) //序列号
        jsonObject.addProperty("pidpt", bonjour!!.pidpt)
        jsonObject.addProperty("usb_MDL", bonjour!!.printName) //打印机通用名
        var path = "pages/main/index/index?deviceInfo="
        Log.v("goWeChat", "设备详情 -> 手机当前网络可用,跳转微信")
        if (isBleSupportWX || bonjour!!.isSupportNetPrint) {
            if (!TextUtils.isEmpty(bonjour!!.printName) && !TextUtils.isEmpty(bonjour!!.pidpt) && !TextUtils.isEmpty(bonjour!!.printerSN )) {
                // Two named series use a fixed app id, and every other printer uses its own wxID.
                val wxAppid = when (bonjour!!.printName) {
                    "P3310DW Series", "P3310DN Series" -> "gh_000000000000"
                    else -> bonjour!!.wxID //微信开发者id
                }
                // URLEncoder turns spaces into '+', and the replace turns them back. For example,
                // "M6700DW Plus Series" becomes "M6700DW+Plus+Series" and then has spaces again,
                // while a literal '+' was already encoded as %2B and is left alone.
                path = path + URLEncoder.encode(jsonObject.toString()).replace("\\+".toRegex(), " ")
                wxUtils.sendReq(wxAppid, path)
                return
            }
        }
        Log.v("goWeChat", "设备详情页 -> isBleSupportWX？" + isBleSupportWX)
        Log.v("goWeChat", "设备详情页 -> 跳转的wxID？" + bonjour!!.wxID)
        Log.v("goWeChat", "设备详情页 -> 跳转的wxVersion？" + bonjour!!.wxVersion)
        Log.v("goWeChat", "设备详情页 -> isSupportNetPrint？" + bonjour!!.isSupportNetPrint)
        Log.v("goWeChat", "设备详情页 -> 跳转微信未成功原因:" + jsonObject)
    }

    override fun onDestroy() {
        // Unregisters first, so a StatusEvent arriving during teardown no longer calls loadData.
        EventBus.getDefault().unregister(this)
        // Ends a Wi-Fi wait that is still polling, which otherwise waits for a resume that never
        // comes.
        isCancelConnectPrint = true
        super.onDestroy()
    }

    /**
     * Each StatusEvent refreshes the whole screen on the main thread. The event's own fields are
     * not read, because loadData fetches the online device again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: StatusEvent) {
        loadData()
    }

    /**
     * These IHomePageView callbacks do nothing here. The status text comes from loadData.
     */
    override fun setStatusTitle(statusTitle: String?, tonerRemain: Int) { }

    override fun getPrintBonjour(bonjour: PrintBonjour?) {}

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Shows a dialog that cannot be cancelled with back, only with its cancel button. Save ignores
     * empty or non-IP text and keeps the dialog open. Otherwise it writes the address into the
     * online device, stores it back through setOnLineDevice and closes.
     */
    fun changeIP() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.layout_scanimage_folder_inputname, null) as LinearLayout
        builder.setView(view)
        builder.setCancelable(false)
        view.findViewById<TextView>(DirectOffice.R.id.tv_title).text = "IP地址"
        view.findViewById<EditText>(R.id.scanimage_folder_Et).hint = "请输入IP地址"
        val save = view.findViewById<TextView>(R.id.save)
        val dialog = builder.show()
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        save.setOnClickListener {
            if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.scanimage_folder_Et).text)) return@setOnClickListener
            if (RegexUtils.isIP(view.findViewById<EditText>(R.id.scanimage_folder_Et).text)) {
                val printBonjour = BonjourUtils.getInstance().onLineDevice
                printBonjour.printIp = view.findViewById<EditText>(R.id.scanimage_folder_Et).text.toString()
                BonjourUtils.getInstance().setOnLineDevice(printBonjour)
                dialog.dismiss()
            }
        }
    }

    private var isBleSupportWX = false
    /**
     * Debug panel: set when bt_change selects either 1820 table. It widens which status codes
     * bt_go accepts without a table check.
     */
    private var is1820 = false

    /**
     * Debug panel: when true, the 1820 branch of bt_go skips its early status and falls through to
     * the status-code input.
     */
    private var allNull = false
    /**
     * Codes accepted as 1820 toner-level codes, in addition to the range 1..31.
     */
    private val array1820 = arrayListOf(-1, 32, 64, 96, 128, 160, 192, 224)


    /**
     * The panel shows only when ShareCommon.isDebug is set and the debug choice key is present. It
     * then loads the seven StatusHelper tables into listMap, wires four buttons and returns before
     * the final line that hides the panel. It rewrites only the status text, the panel's own
     * labels and ShareCommon's four et_ fields.
     */
    private fun debugMode() {
        if (ShareCommon.isDebug) {
            val boolean = ShareCommon.debugChoices.containsKey("状态监视器测试")
            if (boolean) {
                findViewById<LinearLayout>(R.id.debugView).visibility = View.VISIBLE
                listMap.clear()
                // Each cast treats the table as HashMap<Int, IntArray>. bt_go uses the first
                // element of an entry as a string resource id for the status text.
                listMap["statusStrings"] = StatusHelper.statusStrings as HashMap<Int, IntArray>
                listMap["statusStrings_3020_4020_sfp"] = StatusHelper.statusStrings_3020_4020_sfp as HashMap<Int, IntArray>
                listMap["statusStrings_3020_4020_mfp"] = StatusHelper.statusStrings_3020_4020_mfp as HashMap<Int, IntArray>
                listMap["statusStrings_1820_sfp"] = StatusHelper.statusStrings_1820_sfp as HashMap<Int, IntArray>
                listMap["statusStrings_1820_ADF"] = StatusHelper.statusStrings_1820_ADF as HashMap<Int, IntArray>
                listMap["statusStrings_2013_2700_sfp"] = StatusHelper.statusStrings_2013_2700_sfp as HashMap<Int, IntArray>
                listMap["statusStrings_2013_2700_mfp"] = StatusHelper.statusStrings_2013_2700_mfp as HashMap<Int, IntArray>
                // Rotates tempList: removes the head, shows the new head and appends the old one.
                // Starting from the placeholder label, the first tap shows "statusStrings", and
                // the placeholder returns after seven more taps. Choosing either 1820 table sets
                // is1820 and shows the four colour fields, cleared.
                findViewById<Button>(R.id.bt_change).setOnClickListener {
                    val textString = tempList.removeAt(0)
                    findViewById<Button>(R.id.bt_change).text = tempList[0]
                    findViewById<EditText>(R.id.et_statusCode).text.clear()
                    val textString1 = findViewById<Button>(R.id.bt_change).text
                    /* 模拟 1820 墨粉余量状态 */
                    if (textString1 == "statusStrings_1820_sfp" || textString1 == "statusStrings_1820_ADF") {
                        is1820 = true
                        findViewById<EditText>(R.id.et_black).text.clear()
                        findViewById<EditText>(R.id.et_yellow).text.clear()
                        findViewById<EditText>(R.id.et_green).text.clear()
                        findViewById<EditText>(R.id.et_red).text.clear()
                        findViewById<LinearLayout>(R.id.debugColorView).visibility = View.VISIBLE
                    } else {
                        is1820 = false
                        findViewById<LinearLayout>(R.id.debugColorView).visibility = View.GONE
                    }
                    tempList.add(textString)
                }
                // On "开", the button sets allNull, changes to "关" and disables the colour fields.
                // The other way, it only changes the label back and enables the fields, leaving
                // allNull for bt_go to recompute from the label.
                findViewById<Button>(R.id.bt_switch).setOnClickListener {
                    if (findViewById<Button>(R.id.bt_switch).text == "开") {
                        allNull = true
                        findViewById<Button>(R.id.bt_switch).text = "关"
                        findViewById<EditText>(R.id.et_green).isEnabled = false
                        findViewById<EditText>(R.id.et_black).isEnabled = false
                        findViewById<EditText>(R.id.et_yellow).isEnabled = false
                        findViewById<EditText>(R.id.et_red).isEnabled = false
                    } else {
                        findViewById<Button>(R.id.bt_switch).text = "开"
                        findViewById<EditText>(R.id.et_green).isEnabled = true
                        findViewById<EditText>(R.id.et_black).isEnabled = true
                        findViewById<EditText>(R.id.et_yellow).isEnabled = true
                        findViewById<EditText>(R.id.et_red).isEnabled = true
                    }
                }
                // Uses the same head-to-tail rotation as bt_change over the three state labels, so
                // each tap shows the next label in turn.
                findViewById<Button>(R.id.bt_printerStatus).setOnClickListener {
                    val silver = printerStatusList.removeAt(0)
                    findViewById<Button>(R.id.bt_printerStatus).text = printerStatusList[0]
                    printerStatusList.add(silver)
                }
                findViewById<Button>(R.id.bt_go).setOnClickListener {
                    // Nothing runs until a series is chosen, that is, until bt_change no longer
                    // shows the placeholder label.
                    if (findViewById<Button>(R.id.bt_change).text == "点击更换打印机系列") ToastUtils.showLong("点击按钮更换打印机系列")
                    else {
                        // Warning codes per series: -1 for the 2013/2700 tables, -1 to -3 for
                        // statusStrings, and 1 to 3 for 3020/4020. The 1820 tables add -8 and 9
                        // only when all four colour fields are empty.
                        warningCodeList.clear()
                        val textString2 = findViewById<Button>(R.id.bt_change).text
                        /* 警告状态码 */
                        if (textString2 == "statusStrings_2013_2700_mfp" || textString2 == "statusStrings_2013_2700_sfp") warningCodeList.add(-1)
                        else if (textString2 == "statusStrings") {
                            warningCodeList.add(-1)
                            warningCodeList.add(-2)
                            warningCodeList.add(-3)
                        } else if (textString2 == "statusStrings_3020_4020_sfp" || textString2 == "statusStrings_3020_4020_mfp") {
                            warningCodeList.add(1)
                            warningCodeList.add(2)
                            warningCodeList.add(3)
                        } else if (textString2 == "statusStrings_1820_sfp" || textString2 == "statusStrings_1820_ADF") {
                            // When colour values are entered, each empty field is stored as 0 in
                            // ShareCommon. If the switch is not on "关", the early status is shown
                            // from statusStringsForiCartridgeStatus_1820_sfp(0), or as offline,
                            // and the tap returns without reading the status code.
                            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_black).text) && TextUtils.isEmpty(findViewById<EditText>(R.id.et_yellow).text) && TextUtils.isEmpty(findViewById<EditText>(R.id.et_red).text) && TextUtils.isEmpty(findViewById<EditText>(R.id.et_green).text)) {
                                allNull = true
                                warningCodeList.add(-8)
                                warningCodeList.add(9)
                            } else {
                                allNull = findViewById<Button>(R.id.bt_switch).text == "关"
                                ShareCommon.et_black = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_black).text)) 0 else findViewById<EditText>(R.id.et_black).text.toString().toInt()
                                ShareCommon.et_red = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_red).text)) 0 else findViewById<EditText>(R.id.et_red).text.toString().toInt()
                                ShareCommon.et_green = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_green).text)) 0 else findViewById<EditText>(R.id.et_green).text.toString().toInt()
                                ShareCommon.et_yellow = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_yellow).text)) 0 else findViewById<EditText>(R.id.et_yellow).text.toString().toInt()
                                if (!allNull) {
                                    val textString3 = findViewById<Button>(R.id.bt_printerStatus).text
                                    /* 在线、故障 */
                                    if (textString3 == "在线" || textString3 == "故障") {
                                        val deviceState = StatusMonitorManager.getInstance().statusStringsForiCartridgeStatus_1820_sfp(0)
                                        if (deviceState != null) {
                                            findViewById<TextView>(R.id.status).text = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips).replace("%s", deviceState!![0])
                                            val silver: String
                                            // Moves the fault label to the head of
                                            // printerStatusList, so the button and its next
                                            // rotation continue from there.
                                            if (printerStatusList.indexOf("故障") != 0) {
                                                silver = printerStatusList.removeAt(printerStatusList.indexOf("故障"))
                                                printerStatusList.add(0, silver)
                                            } else silver = printerStatusList[0]
                                            findViewById<Button>(R.id.bt_printerStatus).text = silver
                                        }
                                    } else if (textString3 == "离线") findViewById<TextView>(R.id.status).text = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips).replace("%s", "离线")
                                    return@setOnClickListener
                                }
                            }
                        }
                        // The status code must be an integer. Empty input only shows a toast.
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_statusCode).text.toString())) ToastUtils.showLong("请输入需要测试的状态码")
                        else {
                            val statusCode = findViewById<EditText>(R.id.et_statusCode).text.toString().toInt()
                            // The table key check is skipped only for 1820 toner codes. With
                            // is1820, code 5 or 64 goes on unchecked, while 9, 40 or any code in
                            // another series must exist in the chosen table. For example,
                            // statusStrings with a code absent from its table shows the toast and
                            // stops.
                            if (if (is1820 && statusCode != 9) {
                                    !(statusCode in 1..31) && !array1820.contains(statusCode)
                                } else true) {
                                if (!listMap[findViewById<Button>(R.id.bt_change).text]!!.containsKey(statusCode)) {
                                    ToastUtils.showLong("该系列不存在该状态键值")
                                    return@setOnClickListener
                                }
                            }
                            var deviceState: String = ""
                            val textString3 = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips).replace("%s", "在线")
                            val deviceState1 = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips).replace("%s", "离线")
                            // A warning code reads as online unless the state button shows
                            // offline, and moves the online label to the list head. Other codes
                            // show the table text under the online or fault labels, or plain
                            // offline under the offline label.
                            if (warningCodeList.contains(statusCode) && findViewById<Button>(R.id.bt_printerStatus).text != "离线") {
                                deviceState = textString3
                                val silver: String
                                if (printerStatusList.indexOf("在线") != 0) {
                                    silver = printerStatusList.removeAt(printerStatusList.indexOf("在线"))
                                    printerStatusList.add(0, silver)
                                } else silver = printerStatusList[0]
                                findViewById<TextView>(R.id.status).text = deviceState
                                findViewById<Button>(R.id.bt_printerStatus).text = silver
                            } else {
                                val textString = findViewById<Button>(R.id.bt_printerStatus).text
                                if (textString == "在线" || textString == "故障") {
                                    // 1820 toner codes take their text from
                                    // statusStringsTonnerLowStatus_1820_sfp. Every other code
                                    // takes it from the first resource id in the chosen table's
                                    // entry.
                                    if (is1820 && statusCode != 9 && (array1820.contains(statusCode) || statusCode in 1..31)) { //碳粉盒墨量警告
                                        deviceState = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips).replace("%s", StatusMonitorManager.getInstance().statusStringsTonnerLowStatus_1820_sfp(statusCode)!![0])
                                    } else deviceState = ResString.getString(R.string.PT_PrinterDetail_DeviceState_Tips).replace("%s", ResString.getString(listMap[findViewById<Button>(R.id.bt_change).text]!![statusCode]!![0]))
                                    findViewById<TextView>(R.id.status).text = deviceState
                                    val silver: String
                                    if (printerStatusList.indexOf("故障") != 0) {
                                        silver = printerStatusList.removeAt(printerStatusList.indexOf("故障"))
                                        printerStatusList.add(0, silver)
                                    } else silver = printerStatusList[0]
                                    findViewById<Button>(R.id.bt_printerStatus).text = silver
                                } else if (textString == "离线") findViewById<TextView>(R.id.status).text = deviceState1
                            }
                        }
                    }
                }
                return
            }
        }
        findViewById<LinearLayout>(R.id.debugView).visibility = View.GONE
    }

    /**
     * Series labels cycled by bt_change. After the placeholder, each entry matches a listMap key,
     * which the lookups in bt_go depend on.
     */
    private val tempList = arrayListOf("点击更换打印机系列", "statusStrings", "statusStrings_3020_4020_sfp", "statusStrings_3020_4020_mfp", "statusStrings_1820_sfp", "statusStrings_1820_ADF", "statusStrings_2013_2700_sfp", "statusStrings_2013_2700_mfp")
    /**
     * State labels cycled by bt_printerStatus and reordered by bt_go. The button text is compared
     * against these exact strings.
     */
    private val printerStatusList = arrayListOf("在线", "故障", "离线")

    private var strSSID = ""
}

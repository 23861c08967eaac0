/*
 * Runs the screen where the user enters a router Wi-Fi name and password and sends them to a
 * printer, over a "WIFI" or a "BLE" path chosen by the net device bean held in SearchDeviceUtils.
 * initView prefills the SSID field from the phone's current network and the printer's model type,
 * and wires the controls. The add button then checks the input, starts a once-per-second ticker
 * thread and calls the presenter method chosen by the intent's type extra. The presenter answers
 * through the IDistributionView callbacks: netProgress animates the circular progress view,
 * networkSuccess moves on to the add-device screen, and netFail/netFailByCode show dialogs and
 * restore the form. mCurrentProgress is shared between the ticker thread and the UI callbacks, and
 * setting it to 999 ends the ticker loop.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.DeviceManager
import com.zaltalor.lld.StatusMonitorManager
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.presenter.DistributionPresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.view.DistributionTipDialog
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.view.IDistributionView
import com.zaltalor.mobileprint.utils.HtmlUtils
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.zaltalor.mobileprint.utils.WifiDeviceBean
import dialog.CustomDialog
import dialog.DialogAnimation
import dialog.DialogData
import dialog.DialogType
import dialog.DistributionAdapter
import dialog.DistributionDialog
import dialog.OnDialogClickListener
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.Date
import kotlinx.android.synthetic.main.activity_distribution.*
import log.PrintLogCat
import org.greenrobot.eventbus.EventBus
import ixteMex.PrintSeriesUtils
import ixteMex.bean.SoftAPBean
import ixteMex.params.GlobalParams
import ixteMex.printUtils.PrintUtils
import ixteMex.wifi.WifiPresenter
import sharepresenter.ShareCommon
import utils.HttpUtil
import utils.ResString

/**
 * Activity side of the distribution MVP pair. The presenter is created in initView and calls back
 * into this class, often from threads other than the UI thread, which is why the callbacks wrap
 * their view work in runOnUiThread.
 */
@Suppress("UNCHECKED_CAST")
class DistributionActivity : BaseMvpActivity<DistributionPresenter>(),
    IDistributionView {
    var imm: InputMethodManager? = null

    /**
     * Backing list for adapter. The adapter is built with this same instance, so the list must be
     * changed in place and never reassigned.
     */
    var list = ArrayList<SoftAPBean>()
    var adapter: DistributionAdapter = DistributionAdapter(list)

    /**
     * Read from the ShareCommon.type extra in initView (default 0). The add button uses it to pick
     * the send call: 0 connects if needed and calls sendData, 1 calls setWifi, 2 calls
     * setWifiNotQr. Any other value starts the progress UI and ticker but makes none of these
     * calls.
     */
    var type = 0
    /**
     * Clears and refills the shared list instead of replacing it, so the adapter sees the new
     * access points after notifyDataSetChanged.
     */
    override fun getSoftAP(list1: List<SoftAPBean>) {
        list.clear()
        list.addAll(list1)
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the screen to the input form: restores the title, shows the form container, hides
     * the progress (line1) and failure (linear5) panels, and clears the keep-screen-on flag that
     * the add button set.
     */
    private fun resetPage() {
        initTitle(ResString.getString(R.string.PT_ConnectToPrinter))
        linear.visibility = View.VISIBLE
        line1.visibility = View.GONE
        linear5.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Turns a numeric failure code from the presenter into a dialog or screen state. Each listed
     * code shows its own dialog and, except 14, calls resetPage at once. Any unlisted code shows
     * the failure panel instead. Dialogs and view changes run on the UI thread, but the logging,
     * the monitor restart and the linear5 check run on the caller's thread.
     */
    override fun netFailByCode(code: Int) {
        runOnUiThread {
            animator?.cancel()
            initTitle("")
        }
        // Called before the code is examined, so it runs for every failure, even when the failure
        // panel is already showing and nothing else happens.
        StatusMonitorManager.getInstance().onStart()
        PrintLogCat.log(TAG, "错误码：$code")
        // 240 stays below the 999 stop value, so the ticker thread keeps counting after a failure.
        // Only onBackPressed, onDestroy, netFail and networkSuccess set 999.
        mCurrentProgress = 240
        // Once the failure panel is visible, later codes are ignored, so no dialog is stacked on
        // top of that panel.
        if (linear5.visibility != View.VISIBLE) {
            when (code) {
                // Codes 7, 11, 12, 13 and 9 all use showTishiKazhi with a title, a text and a
                // single acknowledge button. Only the title and text resources differ, and 11, 12
                // and 13 show identical content.
                7 ->
                    runOnUiThread {
                        DialogData.showTishiKazhi(
                            this,
                            ResString.getString(R.string.PT_NetConfig_PrinterConnectFailed_Title),
                            ResString.getString(R.string.PT_NetConfig_PrinterWiFiConnectFailed_Tips),
                            ResString.getString(R.string.PT_Know_Btn),
                            null
                        )
                        resetPage()
                    }
                11 ->
                    runOnUiThread {
                        DialogData.showTishiKazhi(
                            this,
                            ResString.getString(R.string.PT_NetConfig_WiFiConnectFailed_Title),
                            ResString.getString(R.string.PT_Main_AddDevice_WiFiError_Tips),
                            ResString.getString(R.string.PT_Know_Btn),
                            null
                        )
                        resetPage()
                    }
                12
                -> runOnUiThread {
                    DialogData.showTishiKazhi(
                        this,
                        ResString.getString(R.string.PT_NetConfig_WiFiConnectFailed_Title),
                        ResString.getString(R.string.PT_Main_AddDevice_WiFiError_Tips),
                        ResString.getString(R.string.PT_Know_Btn),
                        null
                    )
                    resetPage()
                }
                // Code 10 opens the other-help screen instead of a dialog. resetPage still runs,
                // so the form is waiting when the user comes back.
                10 -> runOnUiThread {
                    StartJumpActivity.SearchDeviceOtherHelpActivity(this, false)
                    resetPage()
                }
                // Code 2 shows the Wi-Fi error tip with a retype button and empties the password
                // field, so the user enters it again.
                2 -> runOnUiThread {
                    DialogData.showKazhi(
                        this,
                        ResString.getString(R.string.PT_Main_AddDevice_WiFiError_Tips),
                        ResString.getString(R.string.PT_Retype_Btn),
                        null
                    )
                    resetPage()
                    password!!.setText("")
                }
                // Code 3 uses the Bluetooth-abnormal tip with a retry label. No retry action is
                // passed, so the user starts again from the reset form.
                3 -> runOnUiThread {
                    DialogData.showKazhi(
                        this,
                        ResString.getString(R.string.PT_BluetoothAbnormal_Tips),
                        ResString.getString(R.string.PT_Retry_Btn),
                        null
                    )
                    resetPage()
                }

                9 -> runOnUiThread {
                    DialogData.showTishiKazhi(
                        this,
                        ResString.getString(R.string.PT_NetConfig_WiFiConnectFailed_Title),
                        ResString.getString(R.string.PT_NetConfig_WiFiConnectFailed_Tips),
                        ResString.getString(R.string.PT_Know_Btn),
                        null
                    )
                    resetPage()
                }

                // Code 8 builds a two-paragraph styled dialog. The first paragraph shows the
                // password the user typed, and its buttons either retry through connectPrinter or
                // reveal the password.
                8 -> runOnUiThread {
                    val distributionDialog = DistributionDialog()
                    val strings = ArrayList<CharSequence>()
                    // Uses a plain text replace of "%s", not String.format, so the password goes
                    // in literally even if it contains "%". With password abc12345, every "%s" in
                    // the template becomes abc12345.
                    val content =
                        ResString.getString(R.string.PT_APConfig_FailedToConnect_Tips_1)
                            .replace(
                                "%s",
                                password!!.text.toString()
                            )
                    val part1spanString: SpannableString = SpannableString(content)
                    // Both span calls search for the password wrapped in parentheses. They only
                    // find it if the resource text puts parentheses around the %s.
                    utils.TextUtils.setSpanColor(
                        part1spanString,
                        "(" + password!!.text + ")",
                        resources.getColor(R.color.text_blue86)
                    )
                    utils.TextUtils.setSpanColorForHeadAndEnd(
                        part1spanString,
                        "(" + password!!.text + ")",
                        resources.getColor(R.color.black3)
                    )
                    strings.add(part1spanString)
                    val part2content: String =
                        ResString.getString(R.string.PT_APConfig_FailedToConnect_Tips_2) + "\n" + ResString.getString(
                            R.string.PT_APConfig_FailedToConnect_Attention
                        )
                    val part2spanString: SpannableString = SpannableString(part2content)
                    utils.TextUtils.setSpanColor(
                        part2spanString,
                        ResString.getString(R.string.PT_APConfig_FailedToConnect_Attention),
                        resources.getColor(R.color.text_blue86)
                    )
                    // Colors exactly the first Tips_2.length characters, which is the part before
                    // the "\n". The attention line keeps the blue color and 13sp size set by the
                    // calls around this one. For example, if Tips_2 has 20 characters, the span
                    // covers 0 to 20 and the newline at index 20 is not included.
                    part2spanString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.black3)),
                        0,
                        ResString.getString(R.string.PT_APConfig_FailedToConnect_Tips_2).length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    utils.TextUtils.setSpanFontSize(
                        part2spanString,
                        ResString.getString(R.string.PT_APConfig_FailedToConnect_Attention),
                        ConvertUtils.sp2px(13f)
                    )
                    strings.add(part2spanString)
                    distributionDialog.setParam(
                        ResString.getString(R.string.PT_NetConfig_PrinterConnectFailed_Title),
                        ResString.getString(R.string.PT_APConfig_FailedToConnect_Tip),
                        strings
                    )
                    // Not cancelable, so the user has to pick a button. The successful callback
                    // retries the whole send, and cancel switches the password field to plain text
                    // and sets the open-eye icon.
                    distributionDialog.setCancelable(false)
                    distributionDialog.setDialogClick(
                        ResString.getString(R.string.PT_Retry_Btn),
                        ResString.getString(R.string.PT_Direct_Btn),
                        object : DialogData.DialogClick {
                            override fun successful() {
                                connectPrinter()
                            }

                            override fun cancel() {
                                password!!.transformationMethod =
                                    HideReturnsTransformationMethod.getInstance()
                                show!!.setImageResource(R.mipmap.ic_login_preview_open)
                            }
                        })
                    distributionDialog.show(this.getSupportFragmentManager(), "strings")
                    // Runs right after show, so the input form is already restored behind the
                    // dialog.
                    resetPage()
                }

                // Code 14 offers direct and retry buttons. Unlike the other codes, resetPage is
                // not called up front. The progress view stays until the user picks: the
                // successful callback resends through connectPrinter, and cancel resets the page.
                14 -> {
                    runOnUiThread {
                        DialogData.showDialogTitleWithTwoButton(
                            this,
                            ResString.getString(R.string.PT_Main_AddDevice_FailedToSendRouterInfo_Title),
                            (ResString.getString(R.string.PT_Main_AddDevice_FailedToSendRouterInfo_Tip_1)
                                    + "\n"
                                    + ResString.getString(
                                R.string.PT_Main_AddDevice_FailedToSendRouterInfo_Tip_2
                            )),
                            ResString.getString(R.string.PT_Direct_Btn),
                            ResString.getString(R.string.PT_Retry_Btn),
                            object : DialogData.DialogClick {
                                override fun successful() {
                                    connectPrinter()
                                }

                                override fun cancel() {
                                    resetPage()
                                }
                            }
                        )
                    }
                }

                13 -> {
                    runOnUiThread {
                        DialogData.showTishiKazhi(
                            this, ResString.getString(
                                R.string.PT_NetConfig_WiFiConnectFailed_Title
                            ),
                            ResString.getString(
                                R.string.PT_Main_AddDevice_WiFiError_Tips
                            ),
                            ResString.getString(R.string.PT_Know_Btn),
                            null
                        )
                        resetPage()
                    }
                }

                else -> runOnUiThread {
                    // Unknown codes swap to the failure panel. Because linear5 is then visible,
                    // the guard above makes later netFailByCode calls do nothing until resetPage
                    // hides it. 101 is below 999, so the ticker keeps running.
                    linear!!.visibility = View.GONE
                    line1!!.visibility = View.GONE
                    mCurrentProgress = 101
                    linear5!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * super runs first and finishes the activity as usual. Then the ticker is stopped with 999 and
     * the presenter is closed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mCurrentProgress = 999
        mPresenter?.close()
    }

    /**
     * Marks success and stops the ticker. While a BLE Wi-Fi change is in progress (isChangeWifi,
     * set by status 91), nothing more happens here, and netProgress status 92 completes the jump
     * instead. Otherwise the bar animates to 100 over 500 ms. The 700 ms delay lets that finish
     * before the presenter is closed and AddDeviceActivity opens. The Handler is created inside
     * runOnUiThread, so it posts to the main looper.
     */
    override fun networkSuccess() {
        runOnUiThread {
            mCurrentProgress = 999
            isSuccess = true
            if (!isChangeWifi) {
                setTakeProgress(100)
                Handler().postDelayed({
                    mPresenter?.close()
                    hideProgressDialog()
                    StartJumpActivity.AddDeviceActivity(this@DistributionActivity)
                }, 700)
            }
        }
    }


    /**
     * 999 is set before super.onDestroy, so the ticker loop exits at its next check instead of
     * running on after the screen is gone.
     */
    override fun onDestroy() {
        mCurrentProgress = 999
        mPresenter?.close()
        super.onDestroy()
    }

    /**
     * When the caller passes customInfo, the SSID and the optional pwd extras are filled in and
     * the add button is clicked in code. The same checks and send then run as for a user tap.
     * callOnClick only has an effect if initView has already installed that listener.
     */
    override fun initData() {
        if (intent.getBooleanExtra("customInfo", false)) {
            name!!.text = intent.getStringExtra("ssid")
            if (intent.hasExtra("pwd")) {
                password!!.setText(intent.getStringExtra("pwd"))
            }
            PT_Main_AddDevice!!.callOnClick()
        }
    }

    /**
     * Generic failure without a dialog. It stops any animation, shows the form again, zeroes the
     * progress view and stops the ticker with 999.
     */
    override fun netFail() {
        runOnUiThread {
            initTitle("")
            animator?.cancel()
            linear!!.visibility = View.VISIBLE
            line1!!.visibility = View.GONE
            linear5!!.visibility = View.GONE
            tasks_view!!.progress = 0
            mCurrentProgress = 999
        }
    }

    /**
     * If success was already reported, coming back to this activity opens the add-device screen
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (isSuccess) {
            StartJumpActivity.AddDeviceActivity(this)
        }
    }

    /**
     * State of the password eye toggle. It starts false, which matches the masked password icon.
     */
    var isShow = false
    var isConnectPrinter = false
    /**
     * Set from getIsSupport5G in initView and passed to the Wi-Fi picker and the tip dialog.
     */
    var isSupport5G = false
    /**
     * Retry path used by the failure dialogs and by the picker result code 1001. For the WIFI
     * model it looks up the scanned access point's BSSID in BonjourUtils; for other models it
     * passes an empty string. A matching device whose connectModel equals 2 is treated as already
     * online: it is published on the EventBus, a toast is shown, and the screen jumps to
     * add-device and finishes. Any other case switches to the progress view and resends the
     * current fields through setConnectPrinter and then setWifiNotQr, whatever the type is.
     */
    fun connectPrinter() {
        val bssid: String = if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                .getModel()
                .equals("WIFI")
        ) {
            (SearchDeviceUtils.getInstance().getNetDeviceBean() as WifiDeviceBean)
                .getScanResult().BSSID
        } else {
            ""
        }
        val onlineDevice = BonjourUtils.getInstance().getDeviceByMacAddress(bssid)
        // Only a match whose connectModel is exactly 2 takes the shortcut. No match, or any other
        // value, falls through to resending the credentials.
        if (onlineDevice != null && onlineDevice.connectModel == 2) {
            BonjourUtils.getInstance().setOnLineDevice(onlineDevice)
            EventBus.getDefault().post(onlineDevice)
            ToastUtils.showShort(ResString.getString(R.string.PT_ConnectedTheSamePrinter_Tip))
            mPresenter?.close()
            StartJumpActivity.AddDeviceActivity(this)
            this.finish()
        } else {
            isConnectPrinter = true
            line1!!.visibility = View.VISIBLE
            linear!!.visibility = View.GONE
            initTitle("")
            netProcessType = 0
            // Unix time in whole seconds (milliseconds divided by 1000) when this send started.
            statTime = System.currentTimeMillis() / 1000
            tasks_view!!.progress = 0
            setTakeProgressDefalt()
            mPresenter?.setConnectPrinter()
            mPresenter?.setWifiNotQr(name!!.text.toString(), password!!.text.toString())
        }
    }

    /**
     * 手动连接wifi的引导弹窗
     */
    private var mConnWifiTipDlg: AlertDialog? = null
    /**
     * Shows a non-cancelable dialog that slides in from the bottom and asks the user to join a
     * network by hand. Its click handler opens the system Wi-Fi settings through the
     * android.settings.WIFI_SETTINGS action. The reference is kept so that netProgress status 11
     * can dismiss it. The extra printer access-point tip is shown only when isPrinterAP is true:
     * WIFI status 9 passes the device name with true, and status 10 passes the typed SSID with
     * false.
     */
    private fun showManualConnectWifiGuideDialog(wifiSSID: String, isPrinterAP: Boolean) {
        val dialog: CustomDialog =
            CustomDialog.Builder(this, DialogType.MANUAL_WIFI_CONNECT_GUIDE_STYLE, R.style.custom_dialog_style)
                .setCancelable(false)
                .setAnimation(DialogAnimation.BOTTOM)
                .setOnClickListener(object : OnDialogClickListener {
                    override fun onClick(
                        dialog: CustomDialog.Builder,
                        id: Any
                    ) {
                        val intent = Intent("android.settings.WIFI_SETTINGS")
                        startActivity(intent)
                    }
                })
                .show()
        // Each call overwrites this reference, so status 11 can only dismiss the most recently
        // shown guide.
        mConnWifiTipDlg = dialog.alertDialog
        val manualConnectWifiTip1TextView: TextView =
            dialog.layoutView.findViewById<TextView>(R.id.manual_connect_wifi_tip1_textView)
        val printerAPTipsTextView: TextView =
            dialog.layoutView.findViewById<TextView>(R.id.printer_ap_pwd_tips_textView)
        // The SSID is HTML-escaped with TextUtils.htmlEncode before it is put inside the bold
        // colored markup. A name such as A&B<x> then shows literally instead of being parsed as
        // tags.
        manualConnectWifiTip1TextView.setText(
            Html.fromHtml(
                ResString.getString(R.string.PT_Manual_Connect_Wifi_Dialog_Tip1) + "\"<b>" + HtmlUtils.getFrontColorHead(
                    this,
                    R.color.main_text_color
                ) + TextUtils.htmlEncode(wifiSSID) + "</font></b>\""
            )
        )
        printerAPTipsTextView.visibility = if (isPrinterAP) View.VISIBLE else View.GONE
    }

    /**
     * Reset to 0 at each send. The BLE path of netProgress overwrites it with every status it
     * receives.
     */
    var netProcessType = 0

    fun setTakeProgressDefalt() {
    }


    /**
     * Set by BLE status 91 and cleared by 92. While it is true, both progress animators skip
     * frames at 95 or above, and networkSuccess holds back the final jump.
     */
    var isChangeWifi = false
    private val TAG: String = "DistributionActivity"
    private val foriegnBLETag: String = "foriegnBLE_$TAG"
    /**
     * Presenter progress callback, run on the UI thread. The device model is read again on every
     * call. A model that is neither WIFI nor BLE is only logged. Durations passed to
     * setTakeProgressNew are in 200 ms units, so, for example, (15, 30) animates to 15 over 6
     * seconds.
     */
    override fun netProgress(status: Int) {
        PrintLogCat.w(
            TAG,
            "netProgress:$status," + SearchDeviceUtils.getInstance().getNetDeviceBean().getModel()
        )
        runOnUiThread(Runnable {
            if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                    .getModel() == "WIFI"
            ) {
                when (status) {
                    0 -> {
                        // WIFI step 0 moves to 15, and step 1 shows the second step icon and moves
                        // to 30. Each is given 30 units, which is 6 s.
                        setTakeProgressNew(15, 30)
                    }

                    1 -> {
                        img2!!.visibility = View.VISIBLE
                        setTakeProgressNew(30, 30)
                    }

                    2 -> {
                        // The series name is rewritten from SERIES to Series before the model-type
                        // lookup. If getSeries finds nothing, the empty name is looked up.
                        val seriesName = (PrintSeriesUtils.getSeries(
                            SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
                        )?.name ?: "").replace("SERIES", "Series")
                        val modelType = DeviceManager.getInstance().getModelType(seriesName)
                        when (modelType) {
                            // The unknown type and the listed 2013 types creep to 98 over 350
                            // units (70 s). Every other type gets 100 units (20 s).
                            DeviceManager.model_type.model_type_unkown, DeviceManager.model_type.model_type_2013_MFP_FB, DeviceManager.model_type.model_type_2013_MFP_FB_2700, DeviceManager.model_type.model_type_2013_MFP_FB_ADF, DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700, DeviceManager.model_type.model_type_2013_MFP_FB_ADF_FAX, DeviceManager.model_type.model_type_2013_SFP, DeviceManager.model_type.model_type_2013_SFP_2700 -> setTakeProgressNew(
                                98,
                                350
                            )

                            else -> setTakeProgressNew(98, 100)
                        }
                    }

                    3 -> {
                        // Step 3 only shows the third step icon. It does not move the bar.
                        img3!!.visibility = View.VISIBLE
                    }

                    9 -> {
                        // Cancelling freezes the bar where it is while the manual-connect guide is
                        // open. A later step that calls setTakeProgressNew starts animating again
                        // from that value.
                        animator?.cancel()
                        isStopAnimator = true

                        val wifiSSID = SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
                        showManualConnectWifiGuideDialog(wifiSSID, true)
                    }

                    10 -> {
                        animator?.cancel()
                        isStopAnimator = true
                        val wifiSSID: String = name!!.text.toString()
                        showManualConnectWifiGuideDialog(wifiSSID, false)
                    }

                    11 -> {
                        mConnWifiTipDlg?.dismiss()
                    }
                }
            } else if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                    .getModel() == "BLE"
            ) {
                // Foreign BLE devices show the second step icon already at step 1 and get a longer
                // animation there: 80 units (16 s) instead of 25 (5 s).
                val isForiegnDevice =
                    SearchDeviceUtils.getInstance().getNetDeviceBean().isForiegnDevice
                // Every BLE status, including the special ones below, is stored here.
                netProcessType = status
                when (status) {
                    // BLE steps go 30, 60, 85 and 98, with durations of 5 s, 5 s or 16 s, 7 s and
                    // 1 s. Steps 2 and 3 also reveal the step icons.
                    0 -> setTakeProgressNew(30, 25)
                    1 -> if (isForiegnDevice) {
                        img2!!.visibility = View.VISIBLE
                        setTakeProgressNew(60, 80)
                    } else {
                        setTakeProgressNew(60, 25)
                    }

                    2 -> {
                        img2!!.visibility = View.VISIBLE
                        setTakeProgressNew(85, 35)
                    }

                    3 -> {
                        img3!!.visibility = View.VISIBLE
                        setTakeProgressNew(98, 5)
                    }

                    // 91 starts a Wi-Fi change phase. While it lasts, bar frames at 95 or above
                    // are ignored and networkSuccess does not leave the screen.
                    91 -> isChangeWifi = true
                    10 -> {
                        animator?.cancel()
                        isStopAnimator = true
                        val wifiSSID: String = name!!.text.toString()
                        showManualConnectWifiGuideDialog(wifiSSID, false)
                    }

                    // 92 ends that phase. If networkSuccess has already arrived, it does the same
                    // 100 percent animation and 700 ms delayed jump. If not, a later
                    // networkSuccess finishes normally because the flag is now false.
                    92 -> {
                        isChangeWifi = false
                        if (isSuccess) {
                            setTakeProgress(100)
                            Handler().postDelayed({
                                mPresenter?.close()
                                hideProgressDialog()
                                StartJumpActivity.AddDeviceActivity(this@DistributionActivity)
                            }, 700L)
                        }
                    }

                    // Any other BLE status animates to the status number itself over 10 units (2
                    // s). For example, status 9 on this path moves the bar to 9.
                    11 -> {
                        if (mConnWifiTipDlg != null) {
                            mConnWifiTipDlg?.dismiss()
                        }
                    }

                    else -> setTakeProgressNew(status, 10)
                }
            }
        })
    }

    /**
     * Animates linearly from the view's current progress to value over a fixed 500 ms. Any running
     * animation is cancelled first, so only one animator drives the view. Values up to 100 are
     * also written into mCurrentProgress.
     */
    private fun setTakeProgress(value: Int) {
        if (value <= 100) {
            mCurrentProgress = value
        }
        PrintLogCat.w(TAG, "设置参数：" + value)
        runOnUiThread {
            animator?.cancel()
            animator = ValueAnimator.ofInt(
                if (tasks_view == null) 0
                else tasks_view.progress
                , value
            )
                .setDuration(500)
            animator?.interpolator = LinearInterpolator()
            // While isChangeWifi is true, frames of 95 or more are dropped. An animation from 30
            // to 98 therefore stops the view at about 94 until status 92 clears the flag.
            animator?.addUpdateListener { animation: ValueAnimator ->
                if (isChangeWifi && animation.animatedValue as Int >= 95) {
                    return@addUpdateListener
                }
                // The animator was started on the UI thread and calls its listeners there, so this
                // runOnUiThread runs its block at once.
                runOnUiThread { tasks_view!!.progress = animation.animatedValue as Int }
            }
            animator?.start()
        }
    }

    var isStopAnimator = false
    /**
     * Same idea as setTakeProgress, but the duration is DURATION times 200 ms and uses a
     * decelerating curve, so the bar moves fast at first and slows near the target. For example,
     * (98, 350) takes 70 000 ms. It also resets isStopAnimator, which the guide-dialog statuses
     * set.
     */
    private fun setTakeProgressNew(value: Int, DURATION: Int) {
        isStopAnimator = false
        PrintLogCat.w(TAG, "设置参数：" + value)
        runOnUiThread {
            val DELAY_TIME = 200 * DURATION
            PrintLogCat.w(TAG, "设置时间：" + DELAY_TIME)
            animator?.cancel()
            animator = ValueAnimator.ofInt(
                if (tasks_view == null) 0
                else tasks_view.progress
                , value
            )
                .setDuration(DELAY_TIME.toLong())
            animator?.interpolator = DecelerateInterpolator()
            animator?.addUpdateListener { animation: ValueAnimator ->
                if (isChangeWifi && animation.animatedValue as Int >= 95) {
                    return@addUpdateListener
                }
                runOnUiThread { tasks_view!!.progress = animation.animatedValue as Int }
            }
            animator?.start()
        }
    }

    /**
     * Opens the Wi-Fi picker screen. Result code 0 fills the SSID field, and 1001 triggers
     * connectPrinter.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_distribution
    }


    /**
     * Sets up the view, the presenter, the listeners and the SSID prefill. The presenter is
     * created before any listener that calls it, and resultLauncher is registered here because
     * AndroidX only allows registerForActivityResult before the activity is started.
     */
    override fun initView() {
        initTitle(ResString.getString(R.string.PT_ConnectToPrinter))
        // The progress circle is a square half the screen width wide, with a radius of 40 percent
        // of that side. On a 1080 px screen it is 540 px with a radius of 216 px.
        tasks_view!!.layoutParams.width = ScreenUtils.getScreenWidth() * 50 / 100
        tasks_view!!.layoutParams.height = ScreenUtils.getScreenWidth() * 50 / 100
        tasks_view!!.setRadius((tasks_view!!.layoutParams.width * 40 / 100).toFloat())
        tasks_view!!.setTipText(ResString.getString(R.string.PT_Connecting))
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        type = intent.getIntExtra(ShareCommon.type, 0)
        // The presenter is created and its Wi-Fi setup runs at once. Non-foreign devices connect
        // immediately. Foreign devices only connect when the add button runs with type 0.
        mPresenter = DistributionPresenter(this, this)
        mPresenter?.initWifi()
        if (!SearchDeviceUtils.getInstance().getNetDeviceBean().isForiegnDevice) {
            mPresenter?.connect()
        }

        password!!.requestFocus()
        password!!.setOnClickListener { password!!.setSelection(password!!.length()) }
        // A one-element array works as a mutable flag inside the lambda, so the width check runs
        // only on the first layout pass. The listener stays registered but does nothing after
        // that.
        val arrays = booleanArrayOf(false)
        name!!.viewTreeObserver.addOnGlobalLayoutListener {
            if (!arrays[0]) {
                arrays[0] = true
                // If the SSID field is laid out exactly 230 dp wide, its text shrinks to 12 sp.
                if (name!!.measuredWidth == ConvertUtils.dp2px(230f)) {
                    name!!.textSize = miniNameTextSizeSp
                }
            }
        }

        // After each edit the hint is removed once text exists, and the text size goes back to 16
        // sp. TextView.textSize reads in pixels but is set in sp, which is why it is compared with
        // the precomputed pixel value.
        name!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val hint = name!!.hint.length
                if (hint > 0 && s.toString().length > 0) {
                    name!!.hint = ""
                }
                if (name!!.textSize != defaultNameTextSizePx) {
                    name!!.textSize = defaultNameTextSizeSp
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Connectivity probe. Only an error has an effect: it sets GlobalParams.isHasHttp to false
        // and shows the no-network dialog. Success is ignored and the Disposable is not kept.
        HttpUtil().httpCheck().subscribe(object : SingleObserver<Boolean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(aBoolean: Boolean) {}
            override fun onError(e: Throwable) {
                GlobalParams.isHasHttp = false
                DialogData.noHasHttp(this@DistributionActivity)
            }
        })
        // Forces the keyboard open, since the password field asked for focus above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val code = data.getIntExtra("code", 0)
                        when (code) {
                            0 -> {
                                val ssid = data.getStringExtra("ssid")
                                name!!.text = ssid
                            }

                            1001 -> {
                                connectPrinter()
                            }

                            else -> {}
                        }
                    }
                }
            }

        // Logs the provisioning mode and device name, or an error line if no bean is set.
        if (SearchDeviceUtils.getInstance().getNetDeviceBean() != null) {
            PrintLogCat.log(
                TAG,
                "配网方式：" + SearchDeviceUtils.getInstance().getNetDeviceBean().getModel()
            )
            PrintLogCat.log(
                TAG,
                "配网名称：" + SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
            )
        } else {
            PrintLogCat.log(TAG, "NetDeviceBean Error")
        }

        // Prefills the SSID only when the phone reports a real network name. "<unknown ssid>" is
        // the name Android returns when the SSID is not available.
        if (!TextUtils.isEmpty(WifiPresenter.getInstance().getSSID())
            && "<unknown ssid>" != WifiPresenter.getInstance().getSSID()
        ) {
            // WIFI path: nothing is prefilled when the phone is on a printer network (isPrintSsid)
            // or on the device's own network. In those cases the field is cleared.
            if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                    .getModel() == "WIFI"
            ) {
                // 获取名称
                if (!PrintUtils.isPrintSsid(
                        WifiPresenter.getInstance().getSSID()
                    )
                    && SearchDeviceUtils.getInstance().getNetDeviceBean()
                        .getName() != WifiPresenter.getInstance().getSSID()
                ) {
                    // Maps the printer's model type to a local number from 1 to 16. It stays 0
                    // when the lookup returns null or an unlisted type.
                    val seriesName: String = PrintSeriesUtils.getSeries(
                        SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
                    )?.name ?: ""
                    var model = 0
                    PrintLogCat.w(TAG, "seriesName:$seriesName")

                    // This first lookup, on the unmodified series name, is only logged. The lookup
                    // that is actually used comes next, with SERIES rewritten as Series.
                    var modelType = DeviceManager.getInstance().getModelType(seriesName)
                    PrintLogCat.w(TAG, modelType.name)

                    modelType =
                        DeviceManager.getInstance().getModelType(seriesName.replace("SERIES", "Series"))

                    if (modelType != null) {
                        when (modelType) {
                            DeviceManager.model_type.model_type_4020_SFP -> model = 1
                            DeviceManager.model_type.model_type_4020_MFP_FB_ADF -> model = 2
                            DeviceManager.model_type.model_type_5103_MFP_FB_BLE -> model = 3
                            DeviceManager.model_type.model_type_4020_MFP_ULTIMATE -> model = 4
                            DeviceManager.model_type.model_type_5103_MFP_ULTIMATE_NO_FAX -> model = 5
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE -> model = 6
                            DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE -> model = 7
                            DeviceManager.model_type.model_type_2013_SFP_2700_BLE -> model = 8
                            DeviceManager.model_type.model_type_unkown -> model = 9
                            DeviceManager.model_type.model_type_2013_MFP_FB -> model = 10
                            DeviceManager.model_type.model_type_2013_MFP_FB_2700 -> model = 11
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF -> model = 12
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700 -> model = 13
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF_FAX -> model = 14
                            DeviceManager.model_type.model_type_2013_SFP -> model = 15
                            DeviceManager.model_type.model_type_2013_SFP_2700 -> model = 16
                            else -> {}
                        }
                    }
                    // Models 1 to 5 take the current SSID as is. All others show the wifi_error
                    // warning and take the SSID only when the phone is not on 5 GHz; otherwise the
                    // field is left empty.
                    when (model) {
                        1, 2, 3, 4, 5 -> {
                            name!!.text = WifiPresenter.getInstance().getSSID()
                        }

                        else -> {
                            wifi_error!!.visibility = View.VISIBLE
                            if (!WifiPresenter.getInstance().is5G()) {
                                name!!.text = WifiPresenter.getInstance().getSSID()
                            } else {
                                name!!.text = ""
                            }
                        }
                    }
                } else {
                    name!!.text = ""
                }
            } else if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                    .getModel() == "BLE"
            ) {
                // BLE path: the device name is split on "-", and prefill happens only when there
                // are at least two parts. For "X-AB12" the second part AB12 is kept, and any
                // current SSID that contains AB12 is not used.
                val deviceName = SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
                val parts = deviceName.split("-".toRegex()).toTypedArray()
                if (parts.size > 1) {
                    val mac = parts[1]
                    val seriesName = PrintSeriesUtils.getSeries(
                        SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
                    )?.name ?: ""

                    //解析获取打印机类型
                    var model = 0
                    // Unlike the WIFI path, this lookup uses the series name without the SERIES to
                    // Series rewrite.
                    val modelType = DeviceManager.getInstance().getModelType(seriesName)
                    if (modelType != null) {
                        when (modelType) {
                            DeviceManager.model_type.model_type_4020_SFP -> model = 1
                            DeviceManager.model_type.model_type_4020_MFP_FB_ADF -> model = 2
                            DeviceManager.model_type.model_type_5103_MFP_FB_BLE -> model = 3
                            DeviceManager.model_type.model_type_4020_MFP_ULTIMATE -> model = 4
                            DeviceManager.model_type.model_type_5103_MFP_ULTIMATE_NO_FAX -> model = 5
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE -> model = 6
                            DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE -> model = 7
                            DeviceManager.model_type.model_type_2013_SFP_2700_BLE -> model = 8
                            DeviceManager.model_type.model_type_unkown -> model = 9
                            DeviceManager.model_type.model_type_2013_MFP_FB -> model = 10
                            DeviceManager.model_type.model_type_2013_MFP_FB_2700 -> model = 11
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF -> model = 12
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700 -> model = 13
                            DeviceManager.model_type.model_type_2013_MFP_FB_ADF_FAX -> model = 14
                            DeviceManager.model_type.model_type_2013_SFP -> model = 15
                            DeviceManager.model_type.model_type_2013_SFP_2700 -> model = 16
                            else -> {}
                        }
                    }
                    when (model) {
                        // Models 6, 7 and 8 always show the wifi_error warning. On 5 GHz the field
                        // is cleared. Otherwise the SSID is used if it is not a printer network
                        // and does not contain the name part.
                        6, 7, 8 -> {
                            wifi_error!!.visibility = View.VISIBLE
                            if (WifiPresenter.getInstance().is5G()) {
                                name!!.text = ""
                                wifi_error!!.visibility = View.VISIBLE
                            } else if (!PrintUtils.isPrintSsid(
                                    WifiPresenter.getInstance().getSSID()
                                )
                                && WifiPresenter.getInstance()
                                    .getSSID().contains(mac) == false
                            ) {
                                name!!.text = WifiPresenter.getInstance().getSSID()
                            }
                        }

                        else -> if (!PrintUtils.isPrintSsid(
                                WifiPresenter.getInstance().getSSID()
                            )
                            && WifiPresenter.getInstance()
                                .getSSID().contains(mac) == false
                        ) {
                            name!!.text = WifiPresenter.getInstance().getSSID()
                        }
                    }
                }
            }
        }
        // Every decimal digit is removed from the template before it is used as the format string
        // with four arguments. Each argument is then colored blue by searching for its text in the
        // result.
        val arrayString = ResString.getString(R.string.PT_ConfigNet_ClickAdd_Android_Tip)
        val matcher = "\\d".toRegex()
        val t = arrayString.replace(matcher, "")
        val tips2 = ResString.getString(R.string.PT_ConfigNet_ClickAdd_Android_Tips_1)
        val use = ResString.getString(R.string.PT_Use_Btn)
        val permission = ResString.getString(R.string.PT_Allow_Btn)
        val connection = ResString.getString(R.string.PT_Connection_Btn)
        val string = String.format(t, tips2, use, permission, connection)
        val spannableString = SpannableString(string)
        utils.TextUtils.setSpanColor(
            spannableString,
            tips2, getResources().getColor(R.color.text_blue86)
        )
        utils.TextUtils.setSpanColor(
            spannableString,
            use, getResources().getColor(R.color.text_blue86)
        )
        utils.TextUtils.setSpanColor(
            spannableString,
            permission, getResources().getColor(R.color.text_blue86)
        )
        utils.TextUtils.setSpanColor(
            spannableString,
            connection, getResources().getColor(R.color.text_blue86)
        )
        tv_tips!!.text = spannableString
        // Toggles between the plain and masked password display and swaps the eye icon. If the
        // field has focus, the cursor is moved back to the end of the text.
        show!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isShow = !isShow
                if (isShow) {
                    password!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    show!!.setImageResource(R.mipmap.ic_login_preview_open)
                } else {
                    show!!.setImageResource(R.mipmap.ic_login_preview_close)
                    password!!.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                if (password!!.hasFocus()) {
                    password!!.setSelection(password!!.getText().length)
                }
            }
        })
        // Touching the form container makes it focusable and moves focus onto it, away from the
        // text fields. Returning false lets the touch keep being dispatched.
        linear!!.setOnTouchListener { v, event ->
            linear!!.isFocusable = true
            linear!!.setFocusableInTouchMode(true)
            linear!!.requestFocus()
            false
        }
        isSupport5G = getIsSupport5G()
        // Opens the Wi-Fi picker, passing the 5G flag. The result is handled by resultLauncher.
        ll_user_name!!.setOnClickListener {
            val intent: Intent = Intent(
                this@DistributionActivity,
                DistrbutionWifiActivity::class.java
            )
            intent.putExtra("isSupport5G", isSupport5G)
            resultLauncher?.launch(intent)
        }

        // This control only closes the screen.
        PT_Main_CopyType_IDCard!!.setOnClickListener {
            finish()
        }

        // Keeps a reference to the activity for the anonymous listener below, where this would
        // mean the listener.
        val activity = this
        // 添加
        PT_Main_AddDevice.setOnClickListener(object : View.OnClickListener {
            // Add flow. It hides the keyboard and the step icons, then checks in order: the name
            // is not empty, the password is empty or at least 8 characters (so 1234567 fails and
            // an empty password passes), and the name differs from the device's own name. Each
            // failed check shows a dialog and stops.
            override fun onClick(view: View) {
                KeyboardUtils.hideSoftInput(activity)
                img2!!.visibility = View.GONE
                img3!!.visibility = View.GONE
                if (TextUtils.isEmpty(name!!.text.toString())) {
                    DialogData.showKazhi(
                        activity,
                        ResString.getString(R.string.PT_WiFiConfigResult_WiFiName_Tips),
                        ResString.getString(R.string.PT_Confirm_Btn),
                        null
                    )
                    return
                }
                if (!TextUtils.isEmpty(password!!.text) && password!!.text.length < 8) {
                    DialogData.showKazhi(
                        activity,
                        ResString.getString(R.string.PT_WiFiConfigResult_PSDLen_Tips),
                        ResString.getString(R.string.PT_Confirm_Btn),
                        null
                    )
                    return
                }
                if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                        .getName()
                        .equals(name!!.text.toString())
                ) {
                    DialogData.showKazhi(
                        activity,
                        ResString.getString(R.string.PT_ConfigNet_SameNet_Tip),
                        ResString.getString(R.string.PT_Confirm_Btn),
                        null
                    )
                    return
                }
                // Shows the progress view. The step list appears only for non-foreign devices. The
                // counter restarts at 1 and the screen is kept on until resetPage clears the flag.
                line1!!.visibility = View.VISIBLE
                linear!!.visibility = View.GONE
                ly_distributionStep!!.visibility =
                    if (!SearchDeviceUtils.getInstance().getNetDeviceBean().isForiegnDevice) View.VISIBLE else View.GONE
                initTitle("")
                tasks_view!!.progress = 0
                mCurrentProgress = 1
                // 屏幕常亮
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // 定时器的work展示
                tickerThread = Thread(object : Runnable {
                    // Ticker loop. It runs while the counter is below 999 and this thread is still
                    // the one stored in tickerThread. Starting a new ticker replaces the volatile
                    // field, so the old thread exits at its next check.
                    override fun run() {
                        while (mCurrentProgress < 999 && tickerThread === Thread.currentThread()) {
                            // Locks the activity, the same monitor the @Synchronized setter uses,
                            // so the check-and-increment cannot mix with another write of the
                            // counter.
                            synchronized(this@DistributionActivity) {
                                if (mCurrentProgress < 999) mCurrentProgress += 1 // 自动每秒累加
                            }
                            val model =
                                SearchDeviceUtils.getInstance().getNetDeviceBean().getModel()
                            if (model == "WIFI") {
                                setTakeProgressDefalt()
                            } else if (model == "BLE") {
                                setTakeProgressDefalt()
                            }

                            // Sleeps one second per pass. An interrupt is only printed, and the
                            // loop goes on checking its conditions.
                            try {
                                Thread.sleep(1000)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
                tickerThread?.start()
                when (type) {
                    // Type 0 connects only if the presenter is not connected yet. It then resets
                    // the presenter's timing and state fields, with timeLast starting equal to
                    // timeStart, before sendData gets the current name and password.
                    0 -> {
                        if (mPresenter?.isConnect != true) {
                            mPresenter?.connect()
                        }

                        mPresenter?.shouldShowError = true
                        mPresenter?.timeLog = "蓝牙配网时间统计:\n"
                        mPresenter?.timeStart = Date().getTime()
                        mPresenter?.timeLast = mPresenter?.timeStart!!
                        mPresenter?.isClose = false
                        mPresenter?.isSend = false
                        //数据下发
                        mPresenter?.sendData(name!!.text.toString(), password!!.text.toString())
                        netProcessType = 0
                        statTime = System.currentTimeMillis() / 1000
                    }

                    // Type 1 sends the credentials through setWifi, and type 2 through
                    // setWifiNotQr. Both first reset the step type and the start time.
                    1 -> {
                        netProcessType = 0
                        statTime = System.currentTimeMillis() / 1000
                        //走二维码接口
                        mPresenter?.setWifi(name!!.text.toString(), password!!.text.toString())
                    }

                    2 -> {
                        netProcessType = 0
                        statTime = System.currentTimeMillis() / 1000
                        mPresenter?.setWifiNotQr(name!!.text.toString(), password!!.text.toString())
                    }
                }
            }
        })
        // Opens the Wi-Fi tip dialog, built with the 5G flag.
        tv_wifi_tip!!.setOnClickListener({
            DistributionTipDialog.newInstance(isSupport5G)
                .show(supportFragmentManager, "")
        })
    }

    /**
     * Written on the UI thread and read by the ticker thread. Volatile makes a replacement
     * visible, so an old ticker can see that it is no longer current.
     */
    @Volatile
    private var tickerThread: Thread? = null

    /**
     * Shared counter. It is 0 at first and 1 when a send starts. The ticker adds one each second.
     * Failures set 101 or 240, setTakeProgress writes values up to 100, and 999 ends the ticker.
     */
    @Volatile
    var mCurrentProgress = 0 // 当前的进度条数值
        @Synchronized set
    /**
     * Set by networkSuccess. Read by onResume and by BLE status 92 to decide whether to go on to
     * the add-device screen.
     */
    var isSuccess = false
    /**
     * The one animator shared by both progress functions. Each new animation cancels the previous
     * one, and failure and guide statuses also cancel it.
     */
    var animator: ValueAnimator? = null

    /**
     * Works out the 5G flag from the model type. For WIFI it is true only for local models 1 to 5.
     * For BLE it is false for 6 to 8 and true for everything else, including no match. Any other
     * mode gives false.
     */
    private fun getIsSupport5G(): Boolean {
        var isShouldTip = false
        if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                .getModel() == "WIFI"
        ) {
            var model = 0
            val seriesName = PrintSeriesUtils.getSeries(
                SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
            )?.name ?: ""
            // Both branches rewrite SERIES as Series before the lookup, as the WIFI prefill path
            // does.
            val modelType = DeviceManager.getInstance().getModelType(seriesName.replace("SERIES", "Series"))

            if (modelType != null) {
                when (modelType) {
                    DeviceManager.model_type.model_type_4020_SFP -> model = 1
                    DeviceManager.model_type.model_type_4020_MFP_FB_ADF -> model = 2
                    DeviceManager.model_type.model_type_5103_MFP_FB_BLE -> model = 3
                    DeviceManager.model_type.model_type_4020_MFP_ULTIMATE -> model = 4
                    DeviceManager.model_type.model_type_5103_MFP_ULTIMATE_NO_FAX -> model = 5
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE -> model = 6
                    DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE -> model = 7
                    DeviceManager.model_type.model_type_2013_SFP_2700_BLE -> model = 8
                    DeviceManager.model_type.model_type_unkown -> model = 9
                    DeviceManager.model_type.model_type_2013_MFP_FB -> model = 10
                    DeviceManager.model_type.model_type_2013_MFP_FB_2700 -> model = 11
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF -> model = 12
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700 -> model = 13
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF_FAX -> model = 14
                    DeviceManager.model_type.model_type_2013_SFP -> model = 15
                    DeviceManager.model_type.model_type_2013_SFP_2700 -> model = 16
                    else -> {}
                }
            }

            // Only these five numbers set the flag. Model 0 (no match) and 6 to 16 leave it false
            // on this path.
            when (model) {
                1, 2, 3, 4, 5 -> isShouldTip = true
            }
        } else if (SearchDeviceUtils.getInstance().getNetDeviceBean()
                .getModel() == "BLE"
        ) {
            var model = 0
            val seriesName = PrintSeriesUtils.getSeries(
                SearchDeviceUtils.getInstance().getNetDeviceBean().getName()
            )?.name ?: ""
            val modelType =
                DeviceManager.getInstance().getModelType(seriesName.replace("SERIES", "Series"))

            if (modelType != null) {
                when (modelType) {
                    DeviceManager.model_type.model_type_4020_SFP -> model = 1
                    DeviceManager.model_type.model_type_4020_MFP_FB_ADF -> model = 2
                    DeviceManager.model_type.model_type_5103_MFP_FB_BLE -> model = 3
                    DeviceManager.model_type.model_type_4020_MFP_ULTIMATE -> model = 4
                    DeviceManager.model_type.model_type_5103_MFP_ULTIMATE_NO_FAX -> model = 5
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE -> model = 6
                    DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE -> model = 7
                    DeviceManager.model_type.model_type_2013_SFP_2700_BLE -> model = 8
                    DeviceManager.model_type.model_type_unkown -> model = 9
                    DeviceManager.model_type.model_type_2013_MFP_FB -> model = 10
                    DeviceManager.model_type.model_type_2013_MFP_FB_2700 -> model = 11
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF -> model = 12
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700 -> model = 13
                    DeviceManager.model_type.model_type_2013_MFP_FB_ADF_FAX -> model = 14
                    DeviceManager.model_type.model_type_2013_SFP -> model = 15
                    DeviceManager.model_type.model_type_2013_SFP_2700 -> model = 16
                    else -> {}
                }
            }
            // On the BLE path the rule is reversed: only 6, 7 and 8 give false, so an unmatched
            // model (0) gives true.
            when (model) {
                6, 7, 8 -> isShouldTip = false
                else -> isShouldTip = true
            }
        }
        return isShouldTip
    }

    var ismianmi = false

    var statTime = 0L // 开始点

    /**
     * The SSID field's text sizes are 12 sp when shrunk and 16 sp by default. The pixel form of 16
     * sp is worked out once, when the companion object is initialized.
     */
    companion object {
        private const val miniNameTextSizeSp = 12f
        private const val defaultNameTextSizeSp = 16f
        /**
         * Used to compare against TextView.textSize, which is in pixels, so that the TextWatcher
         * only resets the size when it actually changed.
         */
        private val defaultNameTextSizePx: Float = ConvertUtils.sp2px(defaultNameTextSizeSp)
            .toFloat()
    }
}

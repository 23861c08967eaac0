/*
 * Lets the user configure and start a scan on the currently connected printer. setBejour takes the
 * online device from BonjourUtils, shows its name and passes it to the presenter. getPrintBean
 * receives the printer's scan capabilities and turns them into a list of sources. Choosing a
 * source fills the paper, mode and resolution selectors. Every selection writes into the shared
 * setting object, which the start button hands to presenter.startScan unless no source exists or
 * the printer is reported lost.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.lld.ScanSetting
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean
import com.zaltalor.mobileprint.modules.homePage.printerScan.bean.ScanSettingBean
import com.zaltalor.mobileprint.modules.homePage.printerScan.presenter.PrinterScanPresenter
import com.zaltalor.mobileprint.modules.homePage.printerScan.view.IPrinterScanView
import com.zaltalor.mobileprint.modules.homePage.printerScan.view.LiShiLineWrapLayout
import dialog.DialogData
import dialog.DistributionDialog
import kotlinx.android.synthetic.main.activity_printerscan.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sharepresenter.ShareCommon
import utils.ResString

class PrinterScanActivity : BaseMvpActivity<PrinterScanPresenter?>(), IPrinterScanView {
    override fun getLayoutId(): Int {
        return R.layout.activity_printerscan
    }

    /**
     * Online device taken from BonjourUtils by setBejour; refreshed on each PrintBonjour event.
     */
    var bejour: PrintBonjour? = null

    var bean: PrintBean? = null

    /**
     * Filled in initData with "JPEG" and "PDF"; positions match the items of the file_type
     * selector.
     */
    var file_typeList = ArrayList<String>()

    /**
     * Single ScanSetting that all selectors write into (source, paper, mode, resolution, fileType)
     * and that startScan receives.
     */
    var setting = ScanSetting()

    /**
     * Source keys built by getPrintBean in the order fb, adf, adf_duplex; positions match the
     * scan_type items.
     */
    var dataList = ArrayList<String>()


    override fun initView() {
        // Registered here and unregistered in onDestroy so PrintBonjour events can refresh the
        // printer while the screen exists.
        EventBus.getDefault().register(this)
        initTitle(ResString.getString(R.string.PT_PrinterOption))

        // Must come before setBejour, which calls mPresenter?.init; with a null presenter that
        // safe call would silently skip the init.
        mPresenter = PrinterScanPresenter(this, this)

        setBejour()
        printNameLin.setOnClickListener {
            StartJumpActivity.WifiSearchActivity(this)
        }
        // typeScan runs first and rebuilds the option lists, which also resets paper, mode and
        // resolution to that source's defaults.
        scan_type.setOnItemClickListener { _, position ->
            typeScan(dataList[position])
            setting.source = dataList[position]
        }

        copy.text = ResString.getString(R.string.PT_StartScan_Btn)
        copy.setOnClickListener {

            // An empty list means no scan source was reported, or getPrintBean has not run yet, so
            // only the not-supported alert appears.
            if (dataList.size == 0) {
                DialogData.scanKazhi(
                    this,
                    ResString.getString(R.string.PT_Scan_NotSupport_Alert_Tips),
                    object : DialogData.DialogClick {
                        override fun successful() {
                        }

                        override fun cancel() {

                        }
                    }
                )
            } else {

                Log.w("ceshi", GsonUtils.toJson(setting))
                // For a lost printer, connectModel 0 shows a dialog whose retry button opens
                // BAPSearchDeviceActivity with true; any other value shows the send-failed alert.
                if (BonjourUtils.getInstance().onLineDevice.printerStatus == PrinterStatus.PRINTER_LOST) {


                    if (BonjourUtils.getInstance().onLineDevice.connectModel == 0) {
                        val dialog = DistributionDialog()
                        val strings: MutableList<CharSequence> = mutableListOf()
                        strings.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_1))
                        strings.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_2))
                        dialog.setParam(
                            ResString.getString(R.string.PT_NetConfig_PrinterConnectFailed_Title),
                            ResString.getString(R.string.PT_APConfig_FailedToConnect_Tip),
                            strings
                        )
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        dialog.isCancelable = false
                        dialog.setDialogClick(
                            ResString.getString(R.string.PT_Retry_Btn),
                            ResString.getString(R.string.PT_Direct_Btn),
                            object : DialogData.DialogClick {
                                override fun successful() {
                                    StartJumpActivity.BAPSearchDeviceActivity(
                                        this@PrinterScanActivity,
                                        true
                                    )
                                }

                                override fun cancel() {

                                }
                            })
                        dialog.show(supportFragmentManager, "strings")
                    } else {
                        DialogData.printKazhi(
                            this,
                            ResString.getString(this, R.string.PT_status_n_status_senddata_failed),
                            object : DialogData.DialogClick {
                                override fun successful() {

                                }

                                override fun cancel() {

                                }
                            })
                    }
                } else {
                    // The copy button is passed along with the setting so the presenter can act on
                    // it during the scan.
                    mPresenter?.startScan(setting, copy)
                }
            }
        }

        scan_histroy.setOnClickListener {
            StartJumpActivity.ScanHistoryActivity(this)


        }

        tixing.setOnClickListener {


        }

    }

    override fun getPrintBean(bean: PrintBean?) {
        // Cleared so that repeated deliveries rebuild the source list instead of appending to it.
        dataList.clear()

        this.bean = bean
        val duplex = bean?.scansetting?.adf_duplex
        val fb = bean?.scansetting?.fb
        // The order of these checks decides the default source; for example, a printer with only
        // adf and adf_duplex gives ["adf","adf_duplex"], and "adf" is preselected.
        if (fb != null) {
            dataList.add("fb")
        }
        val adf = bean?.scansetting?.adf
        if (adf != null) {
            dataList.add("adf")
        }

        if (duplex != null) {
            dataList.add("adf_duplex")

        }
        scan_type.setData(dataList)

        // When sources exist, the first one becomes the default, and its options are loaded as if
        // the user had tapped it.
        if (dataList.size > 0) {
            setting.source = dataList[0]
            typeScan(dataList[0])

        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun hideProgress() {
        hideProgressDialog()

    }

    /**
     * Each branch loads the same three selectors from one source's capabilities; the codes 1, 2
     * and 3 mean paper, mode and resolution, as in setType.
     */
    fun typeScan(type: String) {

        when (type) {
            "fb" -> {
                val pager = bean?.scansetting?.fb?.paper
                setDataList(pager as ArrayList<String>, 1, findViewById(R.id.paper))
                val mode = bean?.scansetting?.fb?.mode
                setDataList(mode as ArrayList<String>, 2, findViewById(R.id.mode))
                val resolution = bean?.scansetting?.fb?.resolution
                setDataList(resolution as ArrayList<String>, 3, findViewById(R.id.resolution))

            }
            "adf" -> {
                val pager = bean?.scansetting?.adf?.paper
                setDataList(pager as ArrayList<String>, 1, findViewById(R.id.paper))
                val mode = bean?.scansetting?.adf?.mode
                setDataList(mode as ArrayList<String>, 2, findViewById(R.id.mode))
                val resolution = bean?.scansetting?.adf?.resolution
                setDataList(resolution as ArrayList<String>, 3, findViewById(R.id.resolution))
            }
            "adf_duplex" -> {
                val pager = bean?.scansetting?.adf_duplex?.paper
                setDataList(pager as ArrayList<String>, 1, findViewById(R.id.paper))
                val mode = bean?.scansetting?.adf_duplex?.mode
                setDataList(mode as ArrayList<String>, 2, findViewById(R.id.mode))
                val resolution = bean?.scansetting?.adf_duplex?.resolution
                setDataList(resolution as ArrayList<String>, 3, findViewById(R.id.resolution))
            }
        }


    }

    /**
     * Keeps only options whose ScanSettingBean map entry is non-empty. An empty input list changes
     * nothing, so the previous source's options and listener stay in place.
     */
    fun setDataList(lists: ArrayList<String>, type: Int, listView: LiShiLineWrapLayout) {
        if (lists.size > 0) {
            val list = ArrayList<String>()

            // keep only the options that have a display entry in the settings map
            for (i in lists.indices) {

                if (!TextUtils.isEmpty(ScanSettingBean.getInstance().map[lists[i]])) {
                    list.add(lists[i])
                }
            }
            var position = 0
            if (list.size > 0) {
                // Resolution preselects the last "300" found; for ["150","300","600"] the position
                // is 1 and setting.resolution becomes "300". Without "300" it falls back to
                // position 0.
                if (type == 3) {
                    // preselect 300 dpi when it is offered
                    for (i in list.indices) {
                        if (list[i] == "300") {
                            position = i
                        }
                    }
                    listView.setData(list, position)
                    setType(list, type, position)
                } else {
                    listView.setData(list)
                    setType(list, type, 0)
                }
            } else {
                // Every option was filtered out: the view is emptied, but the matching setting
                // field keeps its old value.
                listView.setData(list)

            }
            // The listener captures the filtered list, so a tapped position indexes the same items
            // the view shows.
            listView.setOnItemClickListener { _, position ->
                setType(list, type, position)
            }
        }

    }

    /**
     * Maps a selector code to a setting field; codes other than 1, 2 and 3 are ignored.
     */
    fun setType(list: ArrayList<String>, type: Int, position: Int) {
        when (type) {
            1 -> setting.paper = list[position]
            2 -> setting.mode = list[position]
            3 -> setting.resolution = list[position]
        }
    }

    override fun initData() {
        file_typeList.add("JPEG")
        file_typeList.add("PDF")
        file_type.setData(file_typeList)
        // JPEG is the default, and ShareCommon.fileTypeScan mirrors setting.fileType both here and
        // in the listener below.
        setting.fileType = "JPEG"
        ShareCommon.fileTypeScan = setting.fileType
        file_type.setOnItemClickListener { _, position ->
            setting.fileType = file_typeList[position]
            ShareCommon.fileTypeScan = file_typeList[position]
        }
    }


    override fun onDestroy() {
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    /**
     * The event's payload is ignored; the current device is read again from BonjourUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bejourBean: PrintBonjour) {
        setBejour()
    }

    fun setBejour() {
        // With no device, the printer name, bejour and the presenter stay unchanged.
        if (BonjourUtils.getInstance().isHasDevice) {
            bejour = BonjourUtils.getInstance().onLineDevice
            printName.text = bejour?.printName
            mPresenter?.init(bejour)
        }
    }


}

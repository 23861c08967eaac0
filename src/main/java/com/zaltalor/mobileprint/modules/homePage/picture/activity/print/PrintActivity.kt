/*
 * Shows a paged preview of a document or ID-card image and sends the selected pages to the chosen
 * printer. Page images reach beanList through the Render.Delegate callbacks or the ID-card
 * composer. Preview images are appended first, and print-quality paths are attached later by page
 * number. The same list feeds the ViewPager adapter, the range label and the presenter's print
 * call. Each settings row records type and opens a picker whose answer comes back as a String
 * EventBus event, which updates setting and the saved preferences. Printer and status events
 * refresh the printer name, defaults and error icon, and a debug panel replays status-monitor
 * dialogs.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.model_common.AppToast
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrintSetting
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.lld.StatusEvent
import com.zaltalor.lld.StatusHelper
import com.zaltalor.lld.StatusMonitorManager
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.bean.ContentBean
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.adapter.PrintAdapter
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.presenter.PrintPresenter
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view.IPrintView
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.bean.PrintSettingBean
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailImageActivity
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.ImagePreviewBean
import com.zaltalor.mobileprint.utils.HttpUtil
import com.zaltalor.mobileprint.utils.IDCardUtils
import com.qualcomm.directoffice.Render
import db.FileHistory
import db.PtDatabase
import dialog.DialogData
import fileUtils.FileUtil
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import log.PrintLogCat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ixteMex.bean.PageSize
import ixteMex.printUtils.PrintUtils
import ixteMex.wifi.WifiPresenter
import sharepresenter.ShareCommon
import utils.BuglyUtils
import utils.ExecutorsUtils
import utils.ResString

/**
 * Serves as the view for PrintPresenter and as the delegate Render calls back while rendering on
 * executor threads, so the callbacks below switch to the main thread with runOnUiThread before
 * they touch views.
 */
class PrintActivity : BaseMvpActivity<PrintPresenter>(), IPrintView, Render.Delegate {

    private val TAG = "PrintActivity"
    /**
     * Written by the debug panel's switch and its go button; it is read only inside the go
     * button's handler, to decide whether simulated toner levels are shown.
     */
    private var allNull: Boolean = false
    /**
     * Printer capabilities handed in by the presenter through getPrintBean. The attribute rows and
     * initData take their option lists from it, and each row refuses to open while it is null.
     */
    var bean: PrintBean? = null
    var mAdapter: PrintAdapter? = null
    var mViewPager: ViewPager? = null
    /**
     * Set false by renderDidStartJob and true by renderDidEndJob. The print button and the range
     * row ignore taps while it is false.
     */
    var isRenderFinish = false
    /**
     * Paper index shared with PrintUtils and the adapter. The paper picker maps A4, A5, A5_Hor and
     * Letter to 0 through 3, and the value is saved in SPUtils under PAPER_SIZE.
     */
    var paperSize = 0
    /**
     * Debug-panel flag that is true while one of the two 1820 status tables is selected. It lets
     * toner-level codes skip the table lookup in the go button handler.
     */
    private var is1820 = false
    /**
     * Which picker was opened last: 1 paper, 2 duplex, 3 mode, 4 collate, 5 feeder, 6 range. The
     * String event handler uses it to decide which setting a returned value belongs to.
     */
    var type = 0    //记录设置回调参数
    /**
     * The 1-based page shown in the ViewPager. The indicator prints it as current/total, for
     * example 2/5.
     */
    var mCurrentPreviewPage = 1

    /**
     * Holds the values sent with the print job. initData fills it from the saved preferences, and
     * each picker result overwrites one field.
     */
    var setting = PrintSetting()  //保存上一次设置
    /**
     * Set by both finish and onDestroy just before lock is notified.
     */
    var isFinish = false
    val httpUtil = HttpUtil()

    /**
     * Decides the rotation that new pages get: 0 when true, 90 when false.
     */
    var isPortrait = true   //是否纵向打印

    /** The presenter, for the dialog click handlers outside this class (mPresenter is protected). */
    fun getMPresenter(): PrintPresenter? = mPresenter

    /**
     * These lists live in the companion object, so every instance of this activity shares the same
     * page list and file list. initView clears both when a screen is created.
     */
    companion object {
        val beanList = ArrayList<PrintJobBean>()
        var fileLists = ArrayList<String>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_print
    }

    /**
     * finish and onDestroy call notifyAll on this object after setting isFinish, which wakes any
     * thread waiting on it.
     */
    val lock = Object()
    /**
     * Registers with EventBus first so that printer, status and picker events reach this screen.
     * It then clears the temp folder and the shared lists and wires every row. The adapter is not
     * built here but in the first global layout pass, because setAdapter sizes the pager from
     * measured view sizes, which are 0 before layout.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        try {
            // If the old cached images cannot be deleted, the failure is only logged and setup
            // continues.
            FileUtil.clearPath(FileUtil.getTempPath())
        } catch (e: Exception) {
            PrintLogCat.w(TAG,"initView: 删除旧缓存图片失败： ${e.message}")
        }
        beanList.clear()
        fileLists.clear()

        findViewById<TextView>(R.id.titleName).text = ResString.getString(this,R.string.PT_PrinterOption)
        val back = findViewById<ImageView>(DirectOffice.R.id.back)
        mViewPager = findViewById(R.id.preview_page)
        // The presenter has to exist before setBejour runs, so that the online printer can be
        // passed to its init.
        mPresenter = PrintPresenter(this, this)
        setBejour()

        // For printType "2" the range, more, duplex and collate rows are hidden, and the extra
        // options, feeder and mode rows are shown instead.
        if (ShareCommon.printType.equals("2")){ //证件打印
            findViewById<LinearLayout>(R.id.fanweiLin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.moreLin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.moreLinear).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.duplexLin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.collateLin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.feederLin).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.modeLin).visibility = View.VISIBLE
        }
        // Touching the form moves focus to the container, so the copies field loses focus.
        // Returning false lets the touch carry on to the child views.
        findViewById<LinearLayout>(R.id.linear).setOnTouchListener { v, event ->
            findViewById<LinearLayout>(R.id.linear).isFocusable = true
            findViewById<LinearLayout>(R.id.linear).isFocusableInTouchMode = true
            findViewById<LinearLayout>(R.id.linear).requestFocus()
            false
        }
        // Back leaves the inner panels first. When linear1 is already visible the screen finishes.
        // For printType "2" it goes to the main screen. Otherwise linear1 is shown again and
        // linear2 and linear3 are hidden.
        back.setOnClickListener {
            PrintLogCat.v(TAG,findViewById<LinearLayout>(R.id.linear1).visibility.toString())

            if (findViewById<LinearLayout>(R.id.linear1).visibility == View.VISIBLE) {
                finish()
            } else {
                if ("2" == ShareCommon.printType){
                    StartJumpActivity.MainActivity(this)
                }else{
                    findViewById<LinearLayout>(R.id.linear1).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.linear2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.linear3).visibility = View.GONE
                }
            }
        }

        // Lowers the copy count by one. Going down from 1 writes "0", which the text watcher below
        // turns back into "1". An empty field is reset to 1.
        findViewById<ImageView>(R.id.reduction).setOnClickListener {
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.numOfCopies).text.toString())) {
                var number = Integer.parseInt(findViewById<EditText>(R.id.numOfCopies).text.toString())
                if (number == 0) {
                    findViewById<EditText>(R.id.numOfCopies).setText("1")
                }
                findViewById<EditText>(R.id.numOfCopies).setText("${--number}")
            } else {
                findViewById<EditText>(R.id.numOfCopies).setText("1")
            }
            if (findViewById<EditText>(R.id.numOfCopies).hasFocus()) {
                findViewById<EditText>(R.id.numOfCopies).clearFocus()
            }
        }

        // Raises the copy count by one but never writes a three-digit value. So 99 stays 99,
        // because "100" has length 3. An empty field becomes 1.
        findViewById<ImageView>(R.id.add).setOnClickListener {
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.numOfCopies).text.toString())) {
                var number = Integer.parseInt(findViewById<EditText>(R.id.numOfCopies).text.toString())
                if (number == 0) {
                    findViewById<EditText>(R.id.numOfCopies).setText("1")
                }
                if ("${++number}".length != 3) {
                    findViewById<EditText>(R.id.numOfCopies).setText("$number")
                }
            } else {
                findViewById<EditText>(R.id.numOfCopies).setText("1")
            }
            if (findViewById<EditText>(R.id.numOfCopies).hasFocus()) {
                findViewById<EditText>(R.id.numOfCopies).clearFocus()
            }
        }

        // Printing goes ahead only when all of these hold: rendering has ended, at least one page
        // is selected, a printer is online, copies are entered and Wi-Fi is on. Each failed check
        // returns early, most of them with a toast or a dialog.
        findViewById<Button>(R.id.PrintType).setOnClickListener {
            if (!isRenderFinish){
                return@setOnClickListener
            }

            var isSelect = false
            beanList.forEach {
                if (it.isSelect()) isSelect = true
            }
            if (!isSelect) return@setOnClickListener
            if (!BonjourUtils.getInstance().isHasDevice) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Main_AddDevice_AddPrinter_Tips))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.numOfCopies).text.toString())) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Print_InputPrintCopies_Tips))
                return@setOnClickListener
            }
            // The copy count is read from the field when the button is tapped, not kept in sync
            // while typing.
            setting.numOfCopies = findViewById<EditText>(R.id.numOfCopies).text.toString().toInt()
            //判断是否开启wifi
            if (!WifiPresenter.getInstance().isWifiEnabled) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
                    .setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn)) { dialog, which ->
                        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        startActivity(intent)
                    }
                builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)

                builder.setMessage(ResString.getString(R.string.PT_iCloud_NotOpen_tip).replace("%s", "WiFi"))

                builder.show()
                return@setOnClickListener
            }

            // For a printer whose is1820 flag is set, the toner state from StatusMonitorManager
            // can block the job. An empty Kr toner always blocks it. An empty colour toner blocks
            // it only when colour mode is chosen.
            if (bejour!!.is1820){
                val instance = StatusMonitorManager.getInstance()
                if (instance.isKrColorTonerOut){
                    // This dialog only informs the user: both of its handlers are empty, and it is
                    // the return below that drops the job.
                    DialogData.showTishiKazhi(
                        this,
                        ResString.getString(R.string.PT_Main_AddDevice_Tips),
                        ResString.getString(R.string.PT_TonerCartridgesEnd_Tips_2).replace("%s",ResString.getString(R.string.status_n_error_tonner_kr)),
                        ResString.getString(R.string.PT_Know_Btn),
                        object : DialogData.DialogClick {
                            override fun successful() {

                            }

                            override fun cancel() {

                            }

                        }
                    )
                    return@setOnClickListener
                }
                if (setting.mode.equals("color")){
                    if (instance.isColorTonerOut){
                        // The names of the missing colours come from tonerColorString, lower-cased
                        // into the %s placeholder.
                        val s = ResString.getString(R.string.PT_TonerCartridgesEnd_Tips_1)
                            .replace("%s",instance.tonerColorString.lowercase(Locale.ROOT))
                        DialogData.showDialogTitleWithTwoButton(
                            this,
                            s,
                            "",
                            ResString.getString(R.string.PT_Confirm_Btn),
                            ResString.getString(R.string.PT_Cancel_Btn),
                            object : DialogData.DialogClick {
                                override fun successful() {
                                }

                                override fun cancel() {
                                }

                            }
                        )
                        return@setOnClickListener

                    }
                }
            }
            mPresenter?.print(setting, beanList, fileLists)
        }

        // Opens or closes the extra options panel. The arrow icon, the row background and the
        // divider view1 change with it, so the row looks open or closed.
        findViewById<LinearLayout>(R.id.moreLin).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.moreLinear).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.moreLinear).visibility = View.GONE
                findViewById<ImageView>(R.id.moreImg).setImageResource(R.mipmap.down)
                findViewById<LinearLayout>(R.id.moreLin).setBackgroundResource(R.drawable.printsetting_background_tail)
                findViewById<View>(R.id.view1).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.moreLinear).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.moreImg).setImageResource(R.mipmap.up)
                findViewById<LinearLayout>(R.id.moreLin).setBackgroundResource(R.drawable.printsetting_background_medium)
                findViewById<View>(R.id.view1).visibility = View.VISIBLE
            }
        }

        // The orientation is passed to both the presenter and the adapter before changeData
        // redraws the pages. Any choice other than the crosswise button means portrait.
        findViewById<RadioGroup>(R.id.rg_direction).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_direction_crosswise -> {
                    isPortrait = false
                    mPresenter?.setPortrait(false)
                    mAdapter?.setPortrait(false)
                }
                else -> {
                    isPortrait = true
                    mPresenter?.setPortrait(true)
                    mAdapter?.setPortrait(true)
                }
            }
            mAdapter?.changeData()
        }

        findViewById<LinearLayout>(R.id.printNameLin).setOnClickListener {
            StartJumpActivity.WifiSearchActivity(this)
        }

        // Each picker row first records type so the returned String event is routed correctly, and
        // it needs bean for the option list. Options are passed as one comma-separated string: a
        // list that prints as "[A4, A5]" becomes "A4,A5". The label currently shown is passed
        // along with it.
        findViewById<LinearLayout>(R.id.paperLin).setOnClickListener {
            type = 1
            if (bean == null) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            StartJumpActivity.PrintAttributesActivity(
                this,
                bean?.getPrintsetting()!!.getPaper().toString().replace("[", "").replace("]", "")
                    .replace(" ", ""), findViewById<TextView>(R.id.paper).text.toString()
            )
        }
        findViewById<LinearLayout>(R.id.duplexLin).setOnClickListener {
            type = 2
            if (bean == null) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            // With an A5 paper, only the first duplex option and any option containing "manual"
            // are offered. Other paper sizes get the full duplex list.
            val paper = setting.paper
            if (paper.contains("A5")) {
                val list = mutableListOf<Any>()
                list.add(bean?.getPrintsetting()!!.getDuplex()[0])
                bean!!.getPrintsetting()!!.getDuplex().forEach {
                    if (it.contains("manual")){
                        list.add(it)
                    }
                }

                StartJumpActivity.PrintAttributesActivity(
                    this,
                    list.toString().replace("[", "").replace("]", "")
                        .replace(" ", ""), findViewById<TextView>(R.id.duplex).text.toString()
                )
            } else {
                StartJumpActivity.PrintAttributesActivity(
                    this,
                    bean?.getPrintsetting()!!.getDuplex().toString().replace("[", "").replace("]", "").replace(" ", ""),
                    findViewById<TextView>(R.id.duplex).text.toString()
                )
            }
        }
        findViewById<LinearLayout>(R.id.modeLin).setOnClickListener {
            type = 3
            if (bean == null) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            StartJumpActivity.PrintAttributesActivity(
                this,
                bean?.getPrintsetting()!!.getMode().toString().replace("[", "").replace("]", "").replace(" ", ""),
                findViewById<TextView>(R.id.mode).text.toString()
            )
        }
        findViewById<LinearLayout>(R.id.collateLin).setOnClickListener {
            type = 4
            if (bean == null) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            StartJumpActivity.PrintAttributesActivity(
                this,
                bean?.getPrintsetting()!!.getCollate().toString().replace("[", "").replace("]", "").replace(" ", ""),
                findViewById<TextView>(R.id.collate).text.toString()
            )
        }

        // Before the feeder picker opens, two shared values are set: a flag marking that the
        // feeder list is being edited, and the option tray number from the printer's status.
        findViewById<LinearLayout>(R.id.feederLin).setOnClickListener {
            type = 5

            if (bean == null) {
                AppToast.showToast(ResString.getString(this,R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            ShareCommon.isfeederLin = true
            ShareCommon.model_type_4020 = bejour!!.getStatusStatic().optionTrayNumber_4020
            StartJumpActivity.PrintAttributesActivity(
                this,
                bean?.getPrintsetting()!!.getFeeder().toString().replace("[", "").replace("]", "").replace(" ", ""),
                findViewById<TextView>(R.id.feeder).text.toString()
            )
        }
        // The range picker works on rendered pages, so it opens only after rendering ends. It gets
        // the current preview page through ShareCommon and empty option strings.
        findViewById<LinearLayout>(R.id.fanweiLin).setOnClickListener {
            if (isRenderFinish) {
                type = 6
                ShareCommon.mCurrentPreviewPage = mCurrentPreviewPage
                StartJumpActivity.PrintAttributesActivity(this, "", "")
            }

        }

        findViewById<ImageView>(R.id.wenhao).setOnClickListener {
            mPresenter?.wenhao()
        }
        // wenhao is asked once at startup, as well as on each tap of the icon and on each status
        // event.
        mPresenter?.wenhao()
        // Tapping the copies field moves the cursor to the end of its text.
        findViewById<EditText>(R.id.numOfCopies).setOnClickListener {
            findViewById<EditText>(R.id.numOfCopies).setSelection(findViewById<EditText>(R.id.numOfCopies).text.length)
        }
        findViewById<EditText>(R.id.numOfCopies).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A typed "0" is replaced with "1", which runs this watcher again with "1". While the
            // field has focus, the cursor is kept at the end.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == "0") {
                    findViewById<EditText>(R.id.numOfCopies).setText("1")
                }
                if (findViewById<EditText>(R.id.numOfCopies).hasFocus()) {
                    findViewById<EditText>(R.id.numOfCopies).setSelection(findViewById<EditText>(R.id.numOfCopies).text.length)
                }
            }
        })

        PrintLogCat.w(TAG,"当前页面："+this.toString())
        // This listener fires on every layout pass but builds the adapter only while mAdapter is
        // still null. Later rebuilds come from the paper event and from onNewIntent.
        findViewById<ScrollView>(R.id.scrollView).viewTreeObserver.addOnGlobalLayoutListener {
            if (mAdapter == null) {
                setAdapter()
            }
        }
        // These run right after the lists were cleared, so the range label starts from an empty
        // page list.
        setfanwei()
        debugMode()
    }

    /**
     * Composes an ID-card page from the first two paths in the fileList extra at the current
     * paperSize and shows it as the only page. Subscribing calls renderDidStartJob, so the print
     * button stays disabled until onSuccess finishes with renderDidEndJob.
     */
    private fun getIDCardImage() {
        // 判断是否有文件列表
        if (!intent.hasExtra(ShareCommon.fileList)) return
        val fileList = intent.getStringArrayExtra(ShareCommon.fileList)

        val utils = IDCardUtils()

        // When the extra array is null, both paths passed on are empty strings.
        utils.getIDCardImage(
            fileList?.get(0) ?: "", fileList?.get(1) ?: "", paperSize
        )
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    renderDidStartJob(null)
                }

                override fun onSuccess(t: String) {
                    // A result whose name differs from the expected file for the current paperSize
                    // is ignored. This keeps a result made for an earlier paper choice off the
                    // preview.
                    if (t != IDCardUtils().getFileName(paperSize)) return
                    // The first result adds the only page. Later results replace the path of page
                    // 0 in place and refresh just that item.
                    if (beanList.size == 0) {
                        val bean = PrintJobBean(t)
                        bean.setRotate(if (isPortrait) 0 else 90)
                        beanList.add(bean)
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        beanList[0].setPath(t)
                        mAdapter?.changeImageData(0)
                    }
                    findViewById<TextView>(R.id.page_indicator_tv).text = String.format("%s/%d", mCurrentPreviewPage.toString(), beanList.size)
                    renderDidEndJob(null)
                }

                override fun onError(e: Throwable) {
                    DialogData.printKazhi(this@PrintActivity, ResString.getString(R.string.ios_reserved_tip_print_others_error), null)
                }

            })
    }

    /**
     * Rebuilds the range label from the selection. It also refills Render's page queue with the
     * 1-based numbers of selected pages that still lack a print-quality image. isSelectAll turns
     * true as soon as any page is unselected; the label then shows a custom range such as "1-3,5",
     * or the none text when nothing is selected. When every page is selected, or the list is
     * empty, the label shows the all text.
     */
    fun setfanwei() {
        var fanwei = ResString.getString(R.string.PT_PrinterOption_Scope_CustonRange)
        val listScope: MutableList<Int> = mutableListOf()
        Render.getInstance().pageQueue.clear()
        var isSelectAll = false
        beanList.forEachIndexed { index, jobBean ->
            if (jobBean.isSelect()) {
                PrintLogCat.w(TAG,"选中bean:$index")
                // offer with a timeout waits up to 5 seconds for room in the queue, and returns
                // false without queuing the page if no room frees up.
                if (TextUtils.isEmpty(jobBean.getHightPath())) Render.getInstance().pageQueue.offer(
                    index + 1, 5, TimeUnit.SECONDS)
                listScope.add(index + 1)
            } else {
                isSelectAll = true
            }
        }
        var subScope = ""
        if (listScope.isNotEmpty()) {
            subScope = getIdeaSubScope(listScope)
        }

        //有选中页时展示自定义范围，否则展示无
        fanwei = if (subScope.isNotEmpty()) {
            fanwei.replace("%s",subScope)
        } else {
            ResString.getString(R.string.PT_PrinterOption_Scope_None)
        }
        if (isSelectAll) {
            findViewById<TextView>(R.id.fanwei).text = fanwei
        } else {
            findViewById<TextView>(R.id.fanwei).text =
                ResString.getString(R.string.PT_PrinterOption_Scope_All)
        }
    }

    /**
     * 将选中的页码拼接成范围字符串
     *
     * @param scope 选中的页码（升序）
     * @return 范围字符串，例如 1-3,5
     */
    private fun getIdeaSubScope(scope: MutableList<Int>): String {
        //拼接从第一位开始
        var cutString = "," + scope[0]
        // Walks the sorted numbers looking for gaps. When a number jumps by more than one, the run
        // ending at the previous number is closed with "-prev", and the new number opens the next
        // run. For [1,2,3,5], ",1" becomes ",1-3,5". A run of one page closes as ",n-n,", which is
        // cut back to ",n,": [1,3] gives ",1-1,3" and then ",1,3".
        for ((index, i) in scope.withIndex()) {
            if (index == 0) continue
            if (i - scope[index - 1] > 1) {
                cutString = cutString + "-" + scope[index - 1] + "," + scope[index]
                //重复出现异常的修复，比如修复cutstring中出现 ,2-2, 要替换成,2这样的问题
                if (cutString.contains("," + scope[index - 1] + "-" + scope[index - 1] + ",")) {
                    cutString = cutString.replace("," + scope[index - 1] + "-", ",")
                }
            }
        }
        // The last run is closed only when the final number does not already appear. [2,3] has
        // ",2" without ",3", so it becomes ",2-3" and returns "2-3". [1,3] already holds ",3" and
        // returns "1,3". The list must not be empty, since scope[0] is read first.
        if (!cutString.contains("," + scope[scope.size - 1])) {
            cutString = cutString + "-" + scope[scope.size - 1]
        }
        //去掉第一位的逗号
        return cutString.substring(1, cutString.length)
    }

    /**
     * 设置选中打印机
     */
    var bejour: PrintBonjour? = null
    /**
     * Takes the online printer from BonjourUtils, shows its name and passes it to the presenter.
     * With no device nothing changes, so bejour keeps its previous value, which may be null.
     */
    fun setBejour() {
        if (BonjourUtils.getInstance().isHasDevice) {
            bejour = BonjourUtils.getInstance().onLineDevice
            findViewById<TextView>(R.id.printName).text = bejour?.getPrintName()
            if (mPresenter != null) {
                mPresenter?.init(bejour)
            }
        }
    }

    /**
     * On every status event the wenhao icon follows the online printer's state and is visible only
     * for PRINTER_ERROR. With no online printer the event is ignored. wenhao is then asked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: StatusEvent) {
        val onLineDevice = BonjourUtils.getInstance().onLineDevice ?: return
        if (onLineDevice.printerStatus == PrinterStatus.PRINTER_ERROR) {
            findViewById<ImageView>(R.id.wenhao).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.wenhao).visibility = View.GONE
        }

        mPresenter?.wenhao()
    }

    /**
     * 设置adapter
     */
    fun setAdapter() {
        // Creates a new adapter over the shared page list on every call and wires its item taps,
        // then sizes the pager. Any earlier adapter is simply replaced.
        mAdapter = PrintAdapter(this, beanList).apply {
            this.setPortrait(isPortrait)
        }
        mAdapter?.setPaperSize(paperSize)
        mViewPager?.adapter = mAdapter
        mAdapter?.setOnItemClick { view, position ->
            when (view.id) {
                // Toggling a check box flips that page's select flag and its icon. setfanwei then
                // refreshes the range label and the page queue.
                R.id.select -> {  //选中框
                    (view as ImageView).apply {
                        if (beanList[position].isSelect()) {
                            beanList[position].setSelect(false)
                            setImageResource(R.mipmap.dir_uncheck)
                        } else {
                            setImageResource(R.mipmap.dir_check)
                            beanList[position].setSelect(true)
                        }
                    }
                    setfanwei()
                }
                // Opens the full-screen viewer over all pages, using the print-quality image when
                // there is one and the preview otherwise. fileNameImg is filled only when exactly
                // one source file exists.
                R.id.item_paper_content -> {  //图片
                    ShareCommon.fileNameImg = ""
                    if (fileLists.size == 1) {
                        ShareCommon.fileNameImg = File(fileLists[0]).getName()
                    }
                    val list = ArrayList<ImagePreviewBean>()
                    beanList.forEach {
                        val bean = ImagePreviewBean()

                        if (TextUtils.isEmpty(it.getHightPath())) {
                            bean.path = it.getPath()
                        } else {
                            bean.path = it.getHightPath()
                        }
                        // With A5_Hor paper, each page is shown rotated 90 degrees less than its
                        // stored rotation, so 90 becomes 0.
                        bean.rotate = if (setting.paper.equals("A5_Hor")) it.getRotate() - 90 else it.getRotate()

                        list.add(bean)
                    }
                    val intent = Intent(this@PrintActivity, HistoryDetailImageActivity::class.java)
                    intent.putExtra("json_str", GsonUtils.toJson(list))
                    intent.putExtra("UseTitle", true)
                    intent.putExtra("selectPos", position)
                    startActivity(intent)
                }
            }
        }

        // The page width is 396/750 of the screen width. On a 1080-pixel screen that is
        // 1080*396/750 = 570 px after integer division. Other paper sizes scale this by their
        // width relative to paper index 0. The height follows the chosen paper's aspect ratio.
        val width = ScreenUtils.getScreenWidth() * 396 / 750
        val pageSize = PrintUtils.getPageSize(paperSize)
        var changeWidth = width
        if (paperSize != 0){
            //按A4宽度等比换算
            changeWidth = width * pageSize.width / PrintUtils.getPageSize(0).width
        }


        val height = changeWidth * pageSize.height / pageSize.width
        val pageSize1 = PageSize(changeWidth, height)
        // The side padding centres one page and leaves its neighbours partly visible. With a 1000
        // px pager and a 570 px page, each side gets (1000-570)/2 = 215 px minus 20 dp. This reads
        // the pager's measured width, which is why setAdapter waits for layout.
        mViewPager!!.setPadding(
            (mViewPager!!.width - pageSize1.width) / 2 - ConvertUtils.dp2px(20f),
            0,
            (mViewPager!!.width - pageSize1.width) / 2 - ConvertUtils.dp2px(20f),
            0
        )

        Log.w(
            "print_ceshi",
            "scrollView.height - ll_layout.height - ll_layout_1.height==" + (findViewById<ScrollView>(
                R.id.scrollView
            ).height - findViewById<LinearLayout>(R.id.ll_layout).height - findViewById<LinearLayout>(
                R.id.ll_layout_1
            ).height)
        )
        Log.w("print_ceshi", "pageSize.height+ConvertUtils.dp2px(20f)" + (pageSize1.height + ConvertUtils.dp2px(20f)))

        // The pager is as tall as the scroll view minus the two fixed blocks and 43 dp, but never
        // shorter than the page height plus 20 dp.
        mViewPager?.layoutParams?.height =
            max(
                findViewById<ScrollView>(R.id.scrollView).height - findViewById<LinearLayout>(R.id.ll_layout).height - findViewById<LinearLayout>(
                    R.id.ll_layout_1
                ).height - ConvertUtils.dp2px(43f)
                , pageSize1.height + ConvertUtils.dp2px(20f)
            )

        mAdapter?.setPaperSize(pageSize1)
        // The adapter is told whether rendering has already ended, because a rebuild can happen
        // after renderDidEndJob.
        mAdapter?.setRenderFinish(isRenderFinish)

        findViewById<TextView>(R.id.page_indicator_tv).text = String.format(
            "%s/%d", mCurrentPreviewPage.toString(), beanList.size
        )
        // Every call adds another page-change listener. Each one writes the 1-based page and the
        // total into the same indicator.
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentPreviewPage = position + 1
                findViewById<TextView>(R.id.page_indicator_tv).text = String.format(
                    "%s/%d", mCurrentPreviewPage.toString(), beanList.size
                )
            }

        })
        // Goes back to the page that was shown before the rebuild.
        mViewPager?.setCurrentItem(mCurrentPreviewPage - 1)
    }

    /**
     * initData depends on this having run first, because it reads option lists from bean.
     */
    override fun getPrintBean(bean: PrintBean?) {
        this.bean = bean
    }


    override fun printSuccce() {
        DialogData.printSuccce(this@PrintActivity)
    }

    /**
     * Any non-empty fault text shows the wenhao icon. Empty or null text hides it.
     */
    override fun fault(fault: String?) {
        if (!TextUtils.isEmpty(fault)) {
            findViewById<ImageView>(R.id.wenhao).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.wenhao).visibility = View.GONE
        }

    }

    /**
     * Releases the adapter, then clears Render's delegate so it has no screen left to call, and
     * stops rendering. It sets isFinish and wakes the threads waiting on lock, calls setStart on
     * the presenter, and unregisters from EventBus before the base class runs.
     */
    override fun onDestroy() {
        mAdapter?.onDestroy()
        PrintLogCat.w(TAG,"PrintActivity_onDestroy")
        Render.getInstance().delegate = null
        Render.getInstance().stopRendering()
        isFinish = true
        synchronized(lock) { (lock as java.lang.Object).notifyAll() }
        mPresenter?.setStart()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A printer change reloads the online printer and runs initData again, which reapplies the
     * saved settings and starts a new render.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bejourBean: PrintBonjour) {
        setBejour()
        initData()
    }

    /**
     * Picker results arrive here as plain strings, and type, set when the row was tapped, decides
     * which setting they update. Each value is also saved to SPUtils so the next screen starts
     * with it. Its label shows the display text from PrintSettingBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(str: String) {
        when (type) {
            1 -> {
                setting.paper = str
                findViewById<TextView>(R.id.paper).text =
                    PrintSettingBean.getInstance().getMap()[str]
                // Paper names map to a paperSize index. A name that is not in the map leaves
                // paperSize and the saved value as they were.
                val pageSize = mapOf("A4" to 0, "A5" to 1, "A5_Hor" to 2, "Letter" to 3)
                pageSize[str]?.let {
                    SPUtils.getInstance().put(ShareCommon.PAPER_SIZE, it)
                    paperSize = it
                }
                val paper = setting.paper
                // Any A5 paper forces one-sided printing, which matches the duplex picker offering
                // only the first option and the manual options for A5.
                if (paper.contains("A5")) {
                    setting.duplex = "simplex"
                    SPUtils.getInstance().put(ShareCommon.PRINT_DUPLEX, "simplex")
                    findViewById<TextView>(R.id.duplex).text =
                        PrintSettingBean.getInstance().map[setting.duplex]
                }

                // ID-card pages are composed again for the new paper before the adapter is rebuilt
                // at the new size.
                if (ShareCommon.printType.equals("2")) getIDCardImage()

                setAdapter()

            }


            2 -> {
                Log.w("ceshi", "PRINT_DUPLEX_$str")
                SPUtils.getInstance().put(ShareCommon.PRINT_DUPLEX, str)
                setting.duplex = str
                findViewById<TextView>(R.id.duplex).text =
                    PrintSettingBean.getInstance().map[str]
            }
            3 -> {
                SPUtils.getInstance().put(ShareCommon.PRINT_COLOR, str)
                setting.mode = str
                findViewById<TextView>(R.id.mode).text =
                    PrintSettingBean.getInstance().map[str]
            }
            4 -> {
                SPUtils.getInstance().put(ShareCommon.PRINT_PIECE, str)
                setting.collate = str
                findViewById<TextView>(R.id.collate).text =
                    PrintSettingBean.getInstance().map[str]
            }
            5 -> {
                SPUtils.getInstance().put(ShareCommon.PRINT_FEEDER, str)
                setting.feeder = str
                findViewById<TextView>(R.id.feeder).text =
                    PrintSettingBean.getInstance().map[str]
            }
            // str is a page range. setfanwei first refreshes the label from the selection. A range
            // such as "2-4" then replaces the label and jumps to its first page, 2. A single page
            // such as "5" jumps to index 4, unless that index is beyond the list size: with three
            // pages, 4 > 3, so it jumps to page 1. Every page is then redrawn.
            6 -> {
                PrintLogCat.w(TAG,"设置范围：" + str)
                setfanwei()
                var fanwei = ResString.getString(R.string.PT_PrinterOption_Scope_CustonRange)
                if (str.contains("-")) {
                    fanwei = fanwei.replace("%s",str)
                    findViewById<TextView>(R.id.fanwei).text = fanwei
                    mViewPager!!.setCurrentItem(str.split("-")[0].toInt() - 1)
                } else {
                    mViewPager!!.setCurrentItem(if (str.toInt() - 1 > beanList.size) 0 else str.toInt() - 1)
                }
                for (i in 0 until beanList.size) {
                    mAdapter?.changeImageData(i)
                }
            }
        }
    }

    /**
     * Reads each saved setting from SPUtils and falls back to the printer's first offered option.
     * bean must already be set, because the !! after getPrintsetting throws when it is null.
     * printType "2" sets gammaIndex and halftoneIndex to 1. When the current printer's is1820 flag
     * is set, colour mode replaces whatever was saved. Rendering starts last.
     */
    override fun initData() {
        PrintLogCat.w(TAG,"初始化参数")
        paperSize = SPUtils.getInstance().getInt(ShareCommon.PAPER_SIZE, 0)

        setting.paper = PrintUtils.getPaperStr(paperSize)
        setting.duplex = SPUtils.getInstance().getString(ShareCommon.PRINT_DUPLEX, bean?.getPrintsetting()!!.getDuplex()[0] ?: "simplex")
        setting.mode = SPUtils.getInstance().getString(ShareCommon.PRINT_COLOR, bean?.getPrintsetting()!!.getMode()[0] ?: "bw")
        setting.collate = SPUtils.getInstance().getString(ShareCommon.PRINT_PIECE, bean?.getPrintsetting()!!.getCollate()[0] ?: "collate")
        setting.feeder = SPUtils.getInstance().getString(ShareCommon.PRINT_FEEDER, bean?.getPrintsetting()!!.getFeeder()[0] ?: "auto")
        setting.gammaIndex = if ("2" == ShareCommon.printType) 1 else 0
        setting.halftoneIndex = if ("2" == ShareCommon.printType) 1 else 0

        findViewById<TextView>(R.id.paper).text = PrintSettingBean.getInstance().map[PrintUtils.getPaperStr(paperSize)]
        findViewById<TextView>(R.id.duplex).text = PrintSettingBean.getInstance().map[setting.duplex]
        findViewById<TextView>(R.id.mode).text = PrintSettingBean.getInstance().map[setting.mode]
        findViewById<TextView>(R.id.collate).text = PrintSettingBean.getInstance().map[setting.collate]
        findViewById<TextView>(R.id.feeder).text = PrintSettingBean.getInstance().map[setting.feeder]
        if (bejour != null){
            if (bejour!!.is1820){
                setting.mode = "color"
                findViewById<TextView>(R.id.mode).text = PrintSettingBean.getInstance().map["color"]
            }
        }
        startRender()
    }

    /**
     * Picks the page source from the intent. A fileType extra carries a ContentBean: its preview
     * images become pages at once, and its upload files are downloaded and then rendered. A
     * fileList extra holds local files, which are rendered, or composed into an ID-card page for
     * printType "2". Without either extra nothing happens.
     */
    private fun startRender() {
        Render.getInstance().setHasHeight(false)
        if (intent.hasExtra("fileType")) { //有文件类型标识
            val bean = GsonUtils.fromJson(intent.getStringExtra("bean"), ContentBean::class.java)
            findViewById<TextView>(R.id.tv_context_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_context_name).text = bean.getName()
            // Preview pages from the ContentBean are added before any download, so the pager has
            // content while print-quality images are still being produced.
            bean.getPreviewImages().forEach {
                val j = PrintJobBean(it)
                j.setRotate(if (isPortrait) 0 else 90)
                beanList.add(j)
            }
            mAdapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.page_indicator_tv).text = String.format("%s/%d", mCurrentPreviewPage.toString(), beanList.size)
            // fileLists also counts the downloads still outstanding. Each URL is added here, one
            // entry is removed when its task ends, and the task that empties the list calls
            // renderDidEndJob.
            synchronized(fileLists) {
            bean.getUploadFiles().forEach {
                // The file extension is the text after the last dot of the URL.
                val urls = it.split(".").toTypedArray()
                if (urls.isEmpty()) {
                    DialogData.printKazhi(
                        this, "文件无法下载", object : DialogData.DialogClick {
                            override fun successful() {
                                finish()
                            }

                            override fun cancel() {}
                        })
                    return@forEach
                }
                fileLists.add(it)

                ExecutorsUtils.getInstance().getExecutorService("DOWNLOAD_EXECUTORS").execute(object : Runnable {
                    override fun run() {
                        // Downloads are cached in the share folder under the MD5 of the URL plus
                        // its extension, so a URL that was fetched before is not downloaded again.
                        val file = File(FileUtil.getSharePath().getPath(), EncryptUtils.encryptMD5ToString(it) + "." + urls[urls.size - 1])
                        try {
                            if (!file.exists()) {
                                httpUtil.downloadPrintFile(it, file)
                                // A history row is written only the first time a path is
                                // downloaded. Its type is PDF unless the extension, compared
                                // case-insensitively, is not pdf, in which case it is Image.
                                val fileHistory = PtDatabase.getInstance().fileDao().getHistory(file.path)
                                if (fileHistory == null) {
                                    val fileHistory = FileHistory(file.path, "PDF")
                                    if (urls[urls.size - 1].lowercase(Locale.ROOT) != "pdf") {
                                        fileHistory.fileType = "Image"
                                    }
                                    fileHistory.fileName = bean.getName() + "." + urls[urls.size - 1]
                                    PtDatabase.getInstance().fileDao().insert(fileHistory)
                                }
                            }
                            // Rendering runs on its own executor. When Render reports that it is
                            // not available, it is stopped before its inputs, delegate and work
                            // folder are replaced.
                            ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS").execute {
                                val render = Render.getInstance()
                                if (!render.isAvailable.get()) {
                                    render.stopRendering()
                                }
                                render.inputPaths = arrayOf(file.path)
                                render.delegate = this@PrintActivity
                                render.setWorkDirPath(getExternalFilesDir(null)?.getAbsolutePath())
                                render.startRendering(Render.ColorMode.color)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            PrintLogCat.w("文件下载失败__$it")
                            runOnUiThread {
                                DialogData.printKazhi(
                                    this@PrintActivity, "文件无法下载", object : DialogData.DialogClick {
                                        override fun successful() {
                                            Render.getInstance().setHasHeight(false)
                                        }

                                        override fun cancel() {}
                                    })
                            }
                        }
                        synchronized(fileLists) {
                        if (fileLists.size != 0) fileLists.removeAt(0)
                        // renderDidEndJob is called once the last download has left fileLists.
                        val fileList = fileLists
                        if (fileList.isEmpty()) {
                            renderDidEndJob(null)
                        }
                        }
                    }
                })

            }
            }
        } else if (intent.hasExtra(ShareCommon.fileList)) {
            val fileList = intent.getStringArrayExtra(ShareCommon.fileList)
            if (ShareCommon.printType.equals("2")) {  //证件打印
                getIDCardImage()
            } else {
                // On the render thread, fileLists is refilled with the local paths, replacing
                // whatever an earlier job left in it.
                ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS").execute {
                    val render = Render.getInstance()
                    fileLists.clear()
                    if (!render.isAvailable.get()) {
                        render.stopRendering()
                    }
                    render.inputPaths = fileList
                    for (i in fileList!!.indices) {
                        fileLists.add(fileList[i])
                    }
                    render.delegate = this
                    render.setWorkDirPath(getExternalFilesDir(null)?.getAbsolutePath())
                    render.startRendering(Render.ColorMode.color)
                }

            }
        } else {
            return
        }
    }

    /**
     * Stops rendering and wakes the lock waiters as soon as the screen starts closing, without
     * waiting for onDestroy, which repeats the same steps.
     */
    override fun finish() {
        Render.getInstance().delegate = null
        Render.getInstance().stopRendering()
        isFinish = true
        synchronized(lock) { (lock as java.lang.Object).notifyAll() }
        PrintLogCat.w(TAG,"finish")
        super.finish()
    }

    /**
     * Marks rendering as running and greys out the print button with the loading text. Except for
     * fileType jobs, whose pages came from the ContentBean, old pages are cleared so that the new
     * render fills an empty list.
     */
    override fun renderDidStartJob(render: Render?) {
        isRenderFinish = false
        runOnUiThread {
            findViewById<Button>(R.id.PrintType).text = ResString.getString(R.string.PT_Loading_Tips)
            findViewById<Button>(R.id.PrintType).background = resources.getDrawable(R.drawable.gray_background)
            findViewById<Button>(R.id.PrintType).setTextColor(resources.getColor(R.color.color_6))
            if (!intent.hasExtra("fileType") && beanList.size != 0) {
                synchronized(beanList) { beanList.clear() }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * For fileType jobs, each finished preview fills the first page that still has no
     * print-quality path and redraws it, so images land in page order. For other jobs, the page
     * number is offered to Render's queue, and a new page is appended unless the screen is
     * finishing.
     */
    override fun renderDidFinishPageForPreview(render: Render?, pageIndex: Int, filePath: String, shouldCancel: AtomicBoolean) { //低清图纸
        if (intent.hasExtra("fileType")) { //有文件类型标识
            runOnUiThread {
                for (i in beanList) {
                    if (TextUtils.isEmpty(i.getHightPath())) {
                        i.setHightPath(filePath)
                        mAdapter?.changeImageData(beanList.indexOf(i))
                        break
                    }
                }
            }
        } else {
            render?.pageQueue?.offer(pageIndex, 5, TimeUnit.SECONDS)
            runOnUiThread {
                if (!this.isFinishing) {
                    PrintLogCat.w(TAG,"添加路径："+filePath)
                    val j = PrintJobBean(filePath)
                    j.setRotate(if (isPortrait) 0 else 90)
                    beanList.add(j)
                    findViewById<TextView>(R.id.page_indicator_tv).text = String.format("%s/%d", mCurrentPreviewPage.toString(), beanList.size)
                    mAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Asks for a PDF password. A non-empty answer is given to Render and rendering starts again on
     * a new thread. An empty answer does nothing, and cancel closes the screen.
     */
    fun pdfSecurity() {
        DialogData.pdfSecurity(this, object : DialogData.MsgDialogClick {
            override fun successful(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    Render.getInstance().pdfPwd = msg
                    Thread { Render.getInstance().startRendering(Render.ColorMode.color) }.start()
                }
            }

            override fun cancel() {
                this@PrintActivity.finish()
            }
        })
    }

    /**
     * A failed preview page is reported through BuglyUtils, and the error then decides the dialog.
     * A secured PDF asks for a password. A wrong password shows a tip whose confirm asks again.
     * Any other error shows a dialog whose confirm closes the screen.
     */
    override fun renderDidFailedPageForPreview(render: Render?, pageIndex: Int, error: Render.Error?) { //低清图纸
        PrintLogCat.w(TAG,"renderDidFinishPageForPreview:" +  error?.name)
        BuglyUtils.postCustomException(this@PrintActivity, 220460)
        runOnUiThread {
            when (error) {
                Render.Error.pdfSecurity -> {
                    pdfSecurity()
                }
                Render.Error.pdfPwdError -> {
                    DialogData.printKazhi(
                        this, ResString.getString(R.string.PT_Print_EncryptedDocument_Tips), encryptedDocumentClick(this)
                    )
                }
                else -> {
                    DialogData.printKazhi(this,ResString.getString(R.string.ios_reserved_tip_print_others_error), othersErrorClick(this))
                }
            }
        }
    }


    override fun renderDidFinishPageForPrint(render: Render?, pageIndex: Int, filePath: String, shouldCancel: AtomicBoolean) { //高清图纸
        Log.w("print_ceshi", "高清图纸：" + filePath + ",pageIndex:" + pageIndex)

        // Print-quality pages beyond the preview list are ignored. The list is locked because
        // the main thread clears it.
        synchronized(beanList) {
        // pageIndex is 1-based, so page 3 is stored in beanList[2].
        if (pageIndex - 1 < beanList.size) {
            val file = File(filePath)
            // The image is renamed to page.<n>.png in the same folder, for example page.3.png, so
            // every page path follows its page number.
            if (file.getName() != "page." + pageIndex + ".png") {
                val newFile = File(file.getParent() + "/page." + pageIndex + ".png")
                Log.w("print_ceshi", "改名高清图纸：" + newFile.getName() + ",pageIndex:" + pageIndex)
                file.renameTo(newFile)
                beanList[pageIndex - 1].setHightPath(newFile.path)
            } else {
                beanList[pageIndex - 1].setHightPath(filePath)
            }

            runOnUiThread { mAdapter?.changeImageData(pageIndex - 1) }
            // While the presenter is printing, each page that becomes ready is handed on with
            // addPrint.
            if (mPresenter?.printing == true) mPresenter?.addPrint()
        }
        }

    }

    /**
     * A print-quality failure is only reported here. renderDidEndPrintJob later queues any page
     * still lacking an image.
     */
    override fun renderDidFailedPageForPrint(render: Render?, pageIndex: Int, error: Render.Error?) { //高清图纸
        BuglyUtils.postCustomException(this@PrintActivity, 220460)
    }

    /**
     * A new intent for this activity replaces the old one. The pages are cleared, and rendering
     * and the adapter start over from the new extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PrintLogCat.w(TAG,"二次分享")
        setIntent(intent)
        synchronized(beanList) { beanList.clear() }
        startRender()
        setAdapter()
    }


    /**
     * This may run on a worker thread, so views are changed only inside runOnUiThread. The print
     * button gets the copy text for printType "2" and the print text otherwise; in the second case
     * the range labels also switch to the active colour.
     */
    override fun renderDidEndJob(render: Render?) {
        Log.i(TAG, "renderDidEndJob: 执行了该回调  --》")
        isRenderFinish = true
        runOnUiThread {
            if ("2" == ShareCommon.printType) {
                findViewById<Button>(R.id.PrintType).text = ResString.getString(R.string.PT_Copy_Btn)
            } else {
                findViewById<Button>(R.id.PrintType).text = ResString.getString(R.string.PT_Print_Btn)
                findViewById<TextView>(R.id.fanweiHead).setTextColor(resources.getColor(R.color.color_3))
                findViewById<TextView>(R.id.fanwei).setTextColor(resources.getColor(R.color.color_3))
            }
            findViewById<Button>(R.id.PrintType).background = resources.getDrawable(R.drawable.copy_background)
            findViewById<Button>(R.id.PrintType).setTextColor(resources.getColor(R.color.white))
            mAdapter?.setRenderFinish(isRenderFinish)
            hideProgressDialog()
        }
    }

    /**
     * After a print pass, every page whose print-quality path is still empty is queued again.
     * startHighJob runs only when at least one page was queued.
     */
    override fun renderDidEndPrintJob(render: Render?) {
        Log.i(TAG, "renderDidEndPrintJob: 执行了该回调  --》")
        Render.getInstance().pageQueue.clear()
        beanList.forEachIndexed { index, jobBean ->
            if (TextUtils.isEmpty(jobBean.getHightPath())) {
                Log.w("print_ceshi", "第{$index}页高清图异常")
                Render.getInstance().pageQueue.offer(
                    index + 1, 5, TimeUnit.SECONDS)
            }
        }
        if (Render.getInstance().pageQueue.size > 0) Render.getInstance().startHighJob()

    }

    /**
     * Rotating list of status tables for the debug panel. Its first entry is the prompt shown
     * before a table is chosen, and the other entries are keys of listMap.
     */
    private val tempList = mutableListOf<String>(
        "点击更换打印机系列",
        "statusStrings",
        "statusStrings_3020_4020_sfp",
        "statusStrings_3020_4020_mfp",
        "statusStrings_1820_sfp",
        "statusStrings_1820_ADF",
        "statusStrings_2013_2700_sfp",
        "statusStrings_2013_2700_mfp",
    )
    /**
     * Maps each debug table name to its status codes, each with a pair of string resources.
     * value[0] and value[1] become the two texts of the dialog shown for that code.
     */
    var listMap = HashMap<String, HashMap<Int, IntArray>>()
    var warningCodeList = ArrayList<Int>()
    /**
     * Rotating list of simulated printer states; the button always shows element 0.
     */
    private val printerStatusList = mutableListOf<String>("在线", "故障", "离线")
    /**
     * Besides 1 to 31, these are the codes treated as toner-level codes when a 1820 table is
     * chosen.
     */
    private val array1820 = mutableListOf<Int>(-1, 32, 64, 96, 128, 160, 192, 224)
    /**
     * Shows the status-monitor test panel only when ShareCommon.isDebug is set and the test choice
     * is present, and hides it otherwise. A tester picks a status table and a simulated state,
     * types a code, and sees the dialog that code maps to.
     */
    private fun debugMode() {
        if (ShareCommon.isDebug) {
            if (ShareCommon.debugChoices.containsKey("状态监视器测试")) {
                findViewById<LinearLayout>(R.id.debugView).visibility = View.VISIBLE
                listMap.clear()
                listMap["statusStrings"] = StatusHelper.statusStrings as HashMap<Int, IntArray>
                listMap["statusStrings_3020_4020_sfp"] = StatusHelper.statusStrings_3020_4020_sfp as HashMap<Int, IntArray>
                listMap["statusStrings_3020_4020_mfp"] = StatusHelper.statusStrings_3020_4020_mfp as HashMap<Int, IntArray>
                listMap["statusStrings_1820_sfp"] = StatusHelper.statusStrings_1820_sfp as HashMap<Int, IntArray>
                listMap["statusStrings_1820_ADF"] = StatusHelper.statusStrings_1820_ADF as HashMap<Int, IntArray>
                listMap["statusStrings_2013_2700_sfp"] = StatusHelper.statusStrings_2013_2700_sfp as HashMap<Int, IntArray>
                listMap["statusStrings_2013_2700_mfp"] = StatusHelper.statusStrings_2013_2700_mfp as HashMap<Int, IntArray>
                findViewById<Button>(R.id.bt_change).setOnClickListener {
                    // Rotates tempList: the head moves to the tail and the new head labels the
                    // button. Starting from the prompt, one tap shows "statusStrings", and the
                    // prompt comes back after a full cycle.
                    val removeAt = tempList.removeAt(0)
                    findViewById<Button>(R.id.bt_change).text = tempList[0]
                    findViewById<EditText>(R.id.et_statusCode).text.clear()
                    findViewById<Button>(R.id.bt_change).text.run {
                        // Choosing either 1820 table clears and shows the toner-level fields; any
                        // other table hides them.
                        if (this == "statusStrings_1820_sfp" || this == "statusStrings_1820_ADF") {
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
                    }
                    tempList.add(removeAt)
                }
                findViewById<Button>(R.id.bt_switch).setOnClickListener {
                    // The switch flips between two labels and enables or disables the four toner
                    // fields with it. Only turning it off sets allNull here.
                    if (findViewById<Button>(R.id.bt_switch).text == "开") {
                        // 关
                        allNull = true
                        findViewById<Button>(R.id.bt_switch).text = "关"
                        findViewById<EditText>(R.id.et_green).isEnabled = false
                        findViewById<EditText>(R.id.et_black).isEnabled = false
                        findViewById<EditText>(R.id.et_yellow).isEnabled = false
                        findViewById<EditText>(R.id.et_red).isEnabled = false
                    } else {
                        // 开
                        findViewById<Button>(R.id.bt_switch).text = "开"
                        findViewById<EditText>(R.id.et_green).isEnabled = true
                        findViewById<EditText>(R.id.et_black).isEnabled = true
                        findViewById<EditText>(R.id.et_yellow).isEnabled = true
                        findViewById<EditText>(R.id.et_red).isEnabled = true
                    }
                }
                findViewById<Button>(R.id.bt_printerStatus).setOnClickListener {
                    val removeAt = printerStatusList.removeAt(0)
                    findViewById<Button>(R.id.bt_printerStatus).text = printerStatusList[0]
                    printerStatusList.add(removeAt)
                }
                findViewById<Button>(R.id.bt_go).setOnClickListener {
                    // Nothing runs until a real table has been chosen in place of the prompt.
                    if (findViewById<Button>(R.id.bt_change).text.equals("点击更换打印机系列")) {
                        ToastUtils.showLong("点击按钮更换打印机系列")
                        return@setOnClickListener
                    }
                    warningCodeList.clear()
                    when (findViewById<Button>(R.id.bt_change).text) {
                        "statusStrings_1820_sfp", "statusStrings_1820_ADF" -> {
                            // For the 1820 tables, filled toner fields take priority. Their values
                            // go to ShareCommon, with empty fields as 0. Unless the switch is off,
                            // only the cartridge dialog is shown and the typed status code is not
                            // read.
                            if (findViewById<EditText>(R.id.et_black).text.isNullOrEmpty() && findViewById<EditText>(R.id.et_yellow).text.isNullOrEmpty() && findViewById<EditText>(R.id.et_red).text.isNullOrEmpty() && findViewById<EditText>(R.id.et_green).text.isNullOrEmpty()) {
                                allNull = true
                            } else {
                                allNull = (findViewById<Button>(R.id.bt_switch).text.equals("关"))
                                ShareCommon.et_black = if (findViewById<EditText>(R.id.et_black).text.isNullOrEmpty()) 0 else findViewById<EditText>(R.id.et_black).text.toString().toInt()
                                ShareCommon.et_red = if (findViewById<EditText>(R.id.et_red).text.isNullOrEmpty()) 0 else findViewById<EditText>(R.id.et_red).text.toString().toInt()
                                ShareCommon.et_green = if (findViewById<EditText>(R.id.et_green).text.isNullOrEmpty()) 0 else findViewById<EditText>(R.id.et_green).text.toString().toInt()
                                ShareCommon.et_yellow = if (findViewById<EditText>(R.id.et_yellow).text.isNullOrEmpty()) 0 else findViewById<EditText>(R.id.et_yellow).text.toString().toInt()
                                if (!allNull) {
                                    // 填写了硒鼓余量时只展示硒鼓状态
                                    if (findViewById<Button>(R.id.bt_printerStatus).text.equals("在线") || findViewById<Button>(R.id.bt_printerStatus).text.equals("故障")) {
                                        val statusStrings = StatusMonitorManager.getInstance().statusStringsForiCartridgeStatus_1820_sfp(0)
                                        if (statusStrings != null) {
                                            // When a dialog is shown, "故障" is moved to the front
                                            // of the rotation so the status button displays it.
                                            findViewById<Button>(R.id.bt_printerStatus).text = if (printerStatusList.indexOf("故障") != 0) {
                                                printerStatusList.removeAt(printerStatusList.indexOf("故障")).apply {
                                                    printerStatusList.add(0, this)
                                                }
                                            } else {
                                                printerStatusList[0]
                                            }
                                            DialogData.showTishiKazhi(this, statusStrings[0], statusStrings[1], ResString.getString(R.string.PT_Confirm_Btn), object : DialogData.DialogClick {
                                                override fun successful() {
                                                }

                                                override fun cancel() {
                                                }
                                            })
                                        }
                                    } else if (findViewById<Button>(R.id.bt_printerStatus).text.equals("离线")) {

                                    }
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
                    if (findViewById<EditText>(R.id.et_statusCode).text.toString().isNullOrEmpty()) {
                        ToastUtils.showLong("请输入需要测试的状态码")
                        return@setOnClickListener
                    }
                    val statusCode = findViewById<EditText>(R.id.et_statusCode).text.toString().toInt()
                    // 1820系列除9以外的硒鼓余量状态码
                    val isTonerCode = is1820 && statusCode != 9 && (statusCode in 1..31 || array1820.contains(statusCode))
                    if (!isTonerCode && !listMap[findViewById<Button>(R.id.bt_change).text.toString()]!!.containsKey(statusCode)) {
                        ToastUtils.showLong("该系列不存在该状态键值")
                        return@setOnClickListener
                    }
                    if (!warningCodeList.contains(statusCode) || findViewById<Button>(R.id.bt_printerStatus).text.equals("离线")) {
                        // Only the first two simulated states show a dialog; the offline state
                        // shows nothing.
                        if (findViewById<Button>(R.id.bt_printerStatus).text.equals("在线") || findViewById<Button>(R.id.bt_printerStatus).text.equals("故障")) {
                            var hasStatus = true
                            if (isTonerCode) {
                                val statusStrings = StatusMonitorManager.getInstance().statusStringsTonnerLowStatus_1820_sfp(statusCode)
                                if (statusStrings != null) {
                                    DialogData.showTishiKazhi(this, statusStrings[0], statusStrings[1], ResString.getString(R.string.PT_Confirm_Btn), object : DialogData.DialogClick {
                                        override fun successful() {
                                        }

                                        override fun cancel() {
                                        }
                                    })
                                } else {
                                    hasStatus = false
                                }
                            } else {
                                val statusInts = listMap[findViewById<Button>(R.id.bt_change).text.toString()]?.get(statusCode)
                                if (statusInts != null) {
                                    DialogData.showTishiKazhi(this, ResString.getString(statusInts[0]), ResString.getString(statusInts[1]), ResString.getString(R.string.PT_Confirm_Btn), object : DialogData.DialogClick {
                                        override fun successful() {
                                        }

                                        override fun cancel() {
                                        }
                                    })
                                } else {
                                    hasStatus = false
                                }
                            }
                            // A code that produced a dialog switches the status button to "故障", in
                            // the same way as the toner branch above.
                            if (hasStatus) {
                                findViewById<Button>(R.id.bt_printerStatus).text = if (printerStatusList.indexOf("故障") != 0) {
                                    printerStatusList.removeAt(printerStatusList.indexOf("故障")).apply {
                                        printerStatusList.add(0, this)
                                    }
                                } else {
                                    printerStatusList[0]
                                }
                            }
                        } else if (findViewById<Button>(R.id.bt_printerStatus).text.equals("离线")) {

                        }
                    }
                }
                return
            }
        }
        // Reached when debugging is off or the test choice is missing, so the panel stays hidden.
        findViewById<LinearLayout>(R.id.debugView).visibility = View.GONE
    }
}


/**
 * Confirm on the wrong-password tip opens the password prompt again; cancel does nothing.
 */
private class encryptedDocumentClick(private val activity: PrintActivity) : DialogData.DialogClick {
    override fun successful() {
        activity.pdfSecurity()
    }

    override fun cancel() {}
}
/**
 * Confirm on the generic render error closes the print screen; cancel does nothing.
 */
private class othersErrorClick(private val activity: PrintActivity) : DialogData.DialogClick {
    override fun successful() {
        activity.finish()
    }

    override fun cancel() {}
}

/*
 * Renders the documents passed in the intent into page previews through the shared Render
 * singleton, lets the user choose pages, paper and resolution, and sends a fax through
 * FaxPresenter. A background thread started by startRender waits on lock until the renderer is
 * free, then hands it the file paths. The Render.Delegate callbacks below fill beanList with
 * preview images, later attach high-resolution paths, and toggle isRenderFinish. Settings screens
 * are opened after recording a numeric type, and the chosen value comes back as a String EventBus
 * event that is read according to that type. finish sets isFinish and notifies lock so a waiting
 * render thread can exit.
 */
package com.zaltalor.mobileprint.modules.homePage.fax

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.example.model_common.AppToast
import com.example.model_common.LogUtil
import com.google.gson.Gson
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.FaxSetting
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.lld.StatusEvent
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.fax.presenter.FaxPresenter
import com.zaltalor.mobileprint.modules.homePage.fax.view.IFaxView
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.adapter.PrintAdapter
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.PrintAttributesActivity
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.bean.PrintSettingBean
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailImageActivity
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.ImagePreviewBean
import com.qualcomm.directoffice.Render
import dialog.DialogData
import dialog.DistributionDialog
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.android.synthetic.main.activity_fax.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ixteMex.bean.PageSize
import ixteMex.params.CommonVariables
import ixteMex.printUtils.PrintUtils
import sharepresenter.ShareCommon
import utils.ResString

/**
 * <p>描述：（传真界面） </p>
 */
class FaxActivity : BaseMvpActivity<FaxPresenter>(), IFaxView, Render.Delegate {

    /**
     * ViewPager适配器
     */
    var mAdapter: PrintAdapter? = null

    /**
     * 1-based number of the page shown in the ViewPager; every use that talks to the ViewPager or
     * PrintAttributesActivity subtracts 1.
     */
    var mCurrentPreviewPage = 1

    var mViewPager: ViewPager? = null

    /**
     * Fax options sent with the job: paper and resolution are seeded in initData and replaced by
     * String events, and phones is filled just before sending.
     */
    var setting = FaxSetting()

    /**
     * Set only in finish; the wait loop in startRender checks it after each wake-up to abandon
     * rendering.
     */
    var isFinish = false
    /**
     * Monitor that the render thread waits on and that finish notifies.
     */
    val lock = Object()

    /**
     * Device capabilities delivered by the presenter through getPrintBean; while null, the paper
     * and resolution screens show a no-device toast instead of opening.
     */
    var bean: PrintBean? = null

    /**
     * Current online device, filled by setBejour; while null, the send button only shows a toast.
     */
    var bejour: PrintBonjour? = null


    /**
     * One entry per rendered page, in page order; isSelect marks pages to fax and hightPath holds
     * the high-resolution image once rendered.
     */
    val beanList = arrayListOf<PrintJobBean>()

    /**
     * Which settings screen was opened last (1 paper, 2 resolution, 6 page range); the String
     * event handler branches on it.
     */
    var type = 0


    override fun initView() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initTitle(ResString.getString(this, R.string.PT_PrinterOption))
        beanList.clear()
        mViewPager = findViewById(R.id.preview_page)
        // Created before setBejour, because setBejour calls mPresenter?.init and would skip it on
        // a null presenter.
        mPresenter = FaxPresenter(this, this)

        setBejour()

        // Touching the background moves focus onto the container; returning false lets the touch
        // continue to other handlers.
        linear.setOnTouchListener { _, _ ->
            linear.isFocusable = true
            linear.isFocusableInTouchMode = true
            linear.requestFocus()
            false
        }

        linear11.setOnClickListener {
            type = 2
            if (bean == null) {
                AppToast.showToast(ResString.getString(this, R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            // bean was checked above; the capability list's string form is stripped of brackets
            // and spaces, so "[a, b]" is passed as "a,b" along with the current label.
            val faxsetting = bean?.faxsetting!!
            StartJumpActivity.PrintAttributesActivity(this, faxsetting.resolution.toString().replace("[", "").replace("]", "").replace(" ", ""), add.text.toString())
        }


        // Send proceeds only if a device exists, rendering has ended, the device is reachable, at
        // least one page is selected and at least one fax number is stored.
        PrintType.setOnClickListener {
            if (bejour == null) {
                AppToast.showToast(ResString.getString(this, R.string.PT_Main_AddDevice_AddPrinter_Tips))
                return@setOnClickListener
            }
            if (!isRenderFinish) {
                return@setOnClickListener
            }
            // An unreachable device ends the tap with a dialog: connectModel 0 offers a retry that
            // opens device search, any other mode shows a send-failed notice.
            if (BonjourUtils.getInstance().onLineDevice.printerStatus == PrinterStatus.PRINTER_LOST) {
               //连接打印机
                if(BonjourUtils.getInstance().onLineDevice.connectModel==0){
                    val dialog = DistributionDialog()
                    val list = ArrayList<CharSequence>()
                    list.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_1))
                    list.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_2))
                    dialog.setParam(ResString.getString(R.string.PT_NetConfig_PrinterConnectFailed_Title), ResString.getString(R.string.PT_APConfig_FailedToConnect_Tip), list)
                    dialog.isCancelable = false
                    dialog.setDialogClick(ResString.getString(R.string.PT_Retry_Btn), ResString.getString(R.string.PT_Direct_Btn), object : DialogData.DialogClick {
                        override fun successful() {
                            StartJumpActivity.BAPSearchDeviceActivity(this@FaxActivity, true)
                        }

                        override fun cancel() {

                        }

                    })
                    dialog.show(supportFragmentManager, "strings")
                }else{
                    DialogData.printKazhi(this, ResString.getString(this,R.string.PT_status_n_status_senddata_failed), object : DialogData.DialogClick {
                        override fun successful() {

                        }

                        override fun cancel() {

                        }

                    })
                }
                return@setOnClickListener
            }

            // Scans every page; any single selected page is enough to continue.
            var flag = false
            for (i in beanList.indices) {
                if (beanList[i].isSelect) {
                    flag = true
                }
            }
            if (!flag) {
                return@setOnClickListener
            }

            // Fax numbers are read from the global CommonVariables.faxHistories, not from a field
            // of this screen.
            if (CommonVariables.faxHistories.size == 0) {
                AppToast.showToast(ResString.getString(R.string.PT_Fax_InputFaxNumber))
                return@setOnClickListener
            }

            val list = ArrayList<String>()

            for (i in CommonVariables.faxHistories.indices) {
                list.add(CommonVariables.faxHistories[i].faxPhone)
            }


            // Each stored history entry contributes its faxPhone, in list order.
            setting.phones = list.toTypedArray()

            LogUtil.v(setting.toString())

            // The presenter receives the settings, the page beans (for their image paths and
            // selection) and the original source paths.
            mPresenter?.print(setting, beanList, fileLists)
        }
        // A printType of "2" relabels the send button.
        if("2" == ShareCommon.printType){
            PrintType.text=ResString.getString(R.string.PT_Copy_Btn)
        }
        moreLin.setOnClickListener {

        }
        printNameLin.setOnClickListener {
            StartJumpActivity.WifiSearchActivity(this)
        }

        moreImg.setOnClickListener {
            StartJumpActivity.ContactActivity(this)
        }

        paperLin.setOnClickListener {
            type = 1
            if (bean == null) {
                AppToast.showToast(ResString.getString(this, R.string.PT_Main_AddDevice_NoDevice_Tips))
                return@setOnClickListener
            }
            val faxsetting = bean?.faxsetting!!
            // Same as the resolution picker, but with the supported paper list and current paper
            // label.
            StartJumpActivity.PrintAttributesActivity(this, faxsetting.paper.toString().replace("[", "").replace("]", "").replace(" ", ""), paper.text.toString())
        }

        // Ignored until rendering ends; builds the selected zero-based indices, e.g. pages 1 and 3
        // selected give "0,2", matching what the comma branch of the String event expects back.
        fanweiLin.setOnClickListener {
            if (isRenderFinish) {
                type = 6
                var str = ""
                for (i in beanList.indices) {
                    if (beanList[i].isSelect) {
                        str += i.toString() + ","
                    }
                }
                if (str.isNotEmpty()) {
                    str = str.substring(0, str.length - 1)
                }
                val intent = Intent(this, PrintAttributesActivity::class.java)
                // Passes the current page as a zero-based index.
                intent.putExtra("current", mCurrentPreviewPage - 1)
                intent.putExtra("size", beanList.size)
                intent.putExtra("select", str)
                startActivity(intent)
            }
        }

        wenhao.setOnClickListener {
            mPresenter?.wenhao()
        }
        // Runs once at startup so the fault indicator reflects the device before any status event.
        mPresenter?.wenhao()

        // Deferred to a layout pass because setAdapter needs the measured sizes of mViewPager and
        // scrollView; the null check keeps later layouts from rebuilding it.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            if (mAdapter == null) {
                setAdapter()
            }
        }
        // With beanList still empty no page is unselected, so the label starts as the "all" text.
        setfanwei()
        startRender()
    }

    fun startRender() {
        // Without a file list in the intent nothing is rendered and beanList stays empty.
        if (intent.hasExtra(ShareCommon.fileList)) {
            Thread {
                Log.w("ceshi", "开始解析文档")
                val stringArrayExtra = intent.getStringArrayExtra(ShareCommon.fileList)
                Log.w("ceshi", ShareCommon.fileList)
                val render: Render = Render.getInstance()
                fileLists.clear()
                // 等待渲染器空闲，界面关闭时退出
                while (!render.isAvailable.get()) {
                    synchronized(lock) {
                        try {
                            lock.wait(1000L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        if (isFinish) {
                            return@Thread
                        }
                    }
                }
                // Inputs and delegate are set only after the renderer is free, so a job still
                // owned by another screen is not disturbed.
                render.inputPaths = stringArrayExtra
                for (path in stringArrayExtra!!) {
                    fileLists.add(path)
                }
                // From here the renderer reports back through the Render.Delegate methods below.
                render.delegate = this@FaxActivity
                render.setWorkDirPath(getExternalFilesDir(null)?.absolutePath)
                render.startRendering(Render.ColorMode.color)
            }.start()
        }

    }

    /**
     * Rebuilds both the renderer's page queue and the range label from the selection. Example with
     * three pages where 1 and 3 are selected: string1 becomes "1、3" and replaces %s; all selected
     * shows the "all" text; none selected shows the "none" text.
     */
    fun setfanwei() {
        val string = ResString.getString(R.string.PT_PrinterOption_Scope_CustonRange)
        Render.getInstance().pageQueue.clear()
        var string1 = ""
        var flag = false
        for (i in beanList.indices) {
            if (beanList[i].isSelect) {
                if (TextUtils.isEmpty(beanList[i].hightPath)) {
                    // Only selected pages still lacking a high-resolution image are queued, as
                    // 1-based numbers; offer blocks up to 5 seconds if the queue is full.
                    Render.getInstance().pageQueue.offer(i + 1, 5, TimeUnit.SECONDS)
                }
                string1 += "${i + 1}、"
            } else {
                flag = true
            }
        }

        if (string1.isNotEmpty()) {
            string1 = string1.substring(0, string1.length - 1)
            string1 = string.replace("%s", "${string1}");
        } else {
            string1 = ResString.getString(R.string.PT_PrinterOption_Scope_None)
        }

        if (flag) {
            fanwei.text = string1
        } else {
            fanwei.text = ResString.getString(R.string.PT_PrinterOption_Scope_All)
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the count follows faxHistories after returning from other
        // screens.
        faxSize.text = "${CommonVariables.faxHistories.size}"
    }

    fun setBejour() {
        // Without a known device nothing changes, so an earlier bejour is kept.
        if (BonjourUtils.getInstance().isHasDevice) {
            bejour = BonjourUtils.getInstance().onLineDevice

            printName.text = bejour?.printName
            mPresenter?.init(bejour)
        }
    }

    /**
     * 设置高清PDF预览图
     */
    fun setAdapter() {
        // Builds a new adapter over beanList each call and reattaches listeners; also called from
        // the paper-change event.
        mAdapter = PrintAdapter(this, beanList)
        Log.w("ceshi", "当前Adapter:" + mAdapter)
        mViewPager?.adapter = mAdapter

        mAdapter?.setOnItemClick { view, postion ->
            when (view!!.id) {
                R.id.item_paper_content -> {
                    ShareCommon.fileNameImg = ""
                    // A file name is passed on only when exactly one source file was rendered.
                    if (fileLists.size == 1) {
                        ShareCommon.fileNameImg = File(fileLists[0]).name
                    }
                    val list = arrayListOf<ImagePreviewBean>()
                    for (i in beanList) {
                        val bean = ImagePreviewBean()
                        // The preview prefers the high-resolution image when it exists.
                        if (TextUtils.isEmpty(i.hightPath)) {
                            bean.path = i.path
                        } else {
                            bean.path = i.hightPath
                        }
                        var rotate = i.rotate
                        // Landscape A5 turns each preview a further 90 degrees counterclockwise.
                        if (setting.paper == "A5_Hor") {
                            rotate -= 90
                        }
                        bean.rotate = rotate
                        list.add(bean)
                    }
                    val intent = Intent(this, HistoryDetailImageActivity::class.java)
                    intent.putExtra("json_str", GsonUtils.toJson(list))
                    intent.putExtra("UseTitle", true)
                    intent.putExtra("selectPos", postion)//从第几页开始显示
                    startActivity(intent)
                }

                R.id.select -> {
                    val img = view as ImageView
                    if (beanList[postion].isSelect) {
                        beanList[postion].isSelect = false
                        img.setImageResource(R.mipmap.dir_uncheck)
                    } else {
                        img.setImageResource(R.mipmap.dir_check)
                        beanList[postion].isSelect = true
                    }
                    setfanwei()
                }
            }
        }

        // Page width is 396/750 of the screen width, and height keeps the aspect of page size 0;
        // e.g. a 1080-pixel screen gives 1080*396/750 = 570 pixels wide.
        val targetWidth: Int = ScreenUtils.getScreenWidth() * 396 / 750
        var ssize = PrintUtils.getPageSize(0)
        var pageSize = PageSize(targetWidth, targetWidth * ssize.height / ssize.width)
        /**
         * 设置PDF左右的边距
         */
        mViewPager!!.setPadding((mViewPager!!.width - pageSize.width) / 2 - ConvertUtils.dp2px(20f),
            0, (mViewPager!!.width - pageSize.width) / 2 - ConvertUtils.dp2px(20f), 0)


        Log.w("print_ceshi", "scrollView.height - ll_layout.height - ll_layout_1.height==${scrollView.height - ll_layout_11.height - ll_layout_22.height}")
        Log.w("print_ceshi", "pageSize.height+ConvertUtils.dp2px(20f)${pageSize.height + ConvertUtils.dp2px(20f)}")

        // The pager fills the scroll area left after the two header layouts and 43dp, but never
        // less than the page height plus 20dp.
        mViewPager?.layoutParams?.height = Math.max(scrollView.height - ll_layout_11.height - ll_layout_22.height - ConvertUtils.dp2px(43f), pageSize.height + ConvertUtils.dp2px(20f))

        mAdapter?.setPaperSize(pageSize)


        mAdapter?.setRenderFinish(isRenderFinish)


        // Shows "current/total", e.g. "1/5".
        page_indicator_tv.text = String.format("%s/%d", mCurrentPreviewPage.toString(), beanList.size)
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                //注意getCurrentItem()方法从0开始
                mCurrentPreviewPage = position + 1
                Log.d("mViewPager", "onPageSelected: $mCurrentPreviewPage")
                page_indicator_tv.text = String.format("%s/%d", mCurrentPreviewPage.toString(), beanList.size)
            }
        })
        // Restores the page that was shown before the adapter was rebuilt.
        mViewPager?.currentItem=mCurrentPreviewPage-1

    }

    override fun getPrintBean(bean: PrintBean?) {
        Log.w("ceshi", "打印能力：" + Gson().toJson(bean?.printsetting))
        // Stored for the paper and resolution pickers, which read its faxsetting.
        this.bean = bean
    }

    override fun printSuccce() {
        DialogData.printSuccce(this)
    }

    override fun fault(fault: String?) {
        // A non-empty fault string shows the help icon; null or empty hides it.
        if (!TextUtils.isEmpty(fault)) {
            wenhao.visibility = View.VISIBLE
        } else {
            wenhao.visibility = View.GONE
        }
    }

    override fun initData() {
        paper.text = PrintSettingBean.getInstance().getMap()["A4"]
        // Defaults used until the user picks otherwise.
        setting.paper = "A4"
        setting.resolution = "200x100"

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fax
    }


    override fun onDestroy() {
        mAdapter?.onDestroy()
        Log.w("ceshi", "onDestroy")
        mPresenter?.setStart()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bejourBean: PrintBonjour) {
        setBejour()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: StatusEvent) {
        // No online device means the event is ignored; otherwise an error status shows the help
        // icon before the presenter recomputes it.
        val bejour = BonjourUtils.getInstance().onLineDevice ?: return
        if (bejour.printerStatus == PrinterStatus.PRINTER_ERROR) {
            wenhao.visibility = View.VISIBLE
        } else {
            wenhao.visibility = View.GONE
        }
        mPresenter?.wenhao()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(str: String) {
        Log.w("ceshi", "接收到了" + str)
        // The same event string means a paper name, a resolution or a page range depending on
        // which screen was opened last.
        if (type == 1) {
            paper.text = PrintSettingBean.getInstance().getMap()[str]
            setting.paper = str
            // Only the four listed paper names rebuild the adapter with a new size index; other
            // names update only the label and setting.
            val hashMap = HashMap<String, Int>()
            hashMap.put("A4", 0)
            hashMap.put("A5", 1)
            hashMap.put("A5_Hor", 2)
            hashMap.put("Letter", 3)
            val i = hashMap[str]
            if (i != null) {
                setAdapter()
                mAdapter?.setPaperSize(i)
                mAdapter?.changeData()
            }
        } else if (type == 2) {
            add.text = PrintSettingBean.getInstance().getMap()[str]
            setting.resolution = str
        } else if (type == 6) {
            Log.w("fax_ceshi", "收到的字符：" + str)
            // "a-b" is a 1-based inclusive range: "2-4" clears every page, then selects indices 1
            // to 3.
            if (str.contains("-")) {
                val split = str.split("-")

                for (i in beanList.indices) {
                    beanList[i].isSelect = false
                }

                for (i in split[0].toInt() - 1 until split[1].toInt()) {
                    beanList[i].isSelect = true
                }
                val string = ResString.getString(R.string.PT_PrinterOption_Scope_CustonRange)
                val str1 = string.replace("%s", "$str");
                fanwei.text = str1

            } else if (str == "all") {
                for (bean in beanList) {
                    bean.isSelect = true
                }
            } else {
                // Otherwise the string is a comma list of zero-based indices, as built by the
                // range click; entries that are not numbers are skipped.
                val split = str.split(",")

                for (i in beanList.indices) {
                    beanList[i].isSelect = false
                }

                for (i in split) {
                    val toIntOrNull = i.toIntOrNull() ?: continue
                    beanList[toIntOrNull].isSelect = true
                }
            }
            // Rebuilds the queue and label, then refreshes every page image so the check marks
            // match.
            setfanwei()

            for (i in beanList.indices) {
                mAdapter?.changeImageData(i)
            }
        }
    }


    override fun finish() {
        // The delegate is dropped and rendering stopped before isFinish is set, so no further
        // callbacks reach this closing screen.
        Render.getInstance().delegate = null;
        Render.getInstance().stopRendering()
        isFinish = true
        // Wakes a render thread still waiting for the renderer so it sees isFinish and exits.
        synchronized(lock) { lock.notifyAll() }
        super.finish()
    }

    /**
     * Source document paths, filled by the render thread and used for sending and for the
     * single-file name.
     */
    var fileLists = arrayListOf<String>()

    /**
     * Clears the pages only if the adapter already exists; otherwise beanList keeps its contents.
     */
    override fun renderDidStartJob(render: Render?) {
        isRenderFinish = false
        runOnUiThread {
            mAdapter?.let {
                synchronized(beanList) { beanList.clear() }
                mAdapter?.setRenderFinish(isRenderFinish)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Written from renderer callbacks and read on the UI thread by the send, range and adapter
     * code.
     */
    var isRenderFinish = false
    override fun renderDidFinishPageForPreview(render: Render?, pageIndex: Int, filePath: String?, shouldCancel: AtomicBoolean?) {
        // The 1-based page index is queued for high-resolution rendering before the preview is
        // added.
        render?.pageQueue?.offer(pageIndex, 5, TimeUnit.SECONDS)
        runOnUiThread {
            // Skipped once the screen is finishing, so no bean is added to a closing screen.
            if (!isFinishing) {
                Log.w("ceshi", "添加路径：" + filePath)
                synchronized(beanList) { beanList.add(PrintJobBean(filePath)) }

                page_indicator_tv.text = String.format("%s/%d", mCurrentPreviewPage.toString(), beanList.size)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun renderDidFailedPageForPreview(render: Render?, pageIndex: Int, error: Render.Error?) {
        Log.w("ceshi", "renderDidFinishPageForPreview" + error?.name)
    }

    override fun renderDidFinishPageForPrint(render: Render?, pageIndex: Int, filePath: String?, shouldCancel: AtomicBoolean?) {
        // pageIndex is 1-based: page 3 maps to beanList[2] and its image is renamed to
        // "page.3.png" in the same folder.
        val i = pageIndex - 1
        synchronized(beanList) {
        if (i < beanList.size) {
            val file = File(filePath)
            if (file.name != "page.${pageIndex}.png") {
                val newFile = File(file.parent + "/page.${pageIndex}.png")
                Log.w("print_ceshi", "改名高清图纸：" + newFile.name + ",pageIndex:" + pageIndex)
                file.renameTo(newFile)
                beanList[i].hightPath = newFile.path
            } else {
                beanList[i].hightPath = filePath
            }
            // While the presenter is sending, each finished high-resolution page is handed on at
            // once.
            mPresenter?.let {
                if (it.faxing == true) {
                    it.addPrint()
                }
            }
        }
        }
    }

    override fun renderDidFailedPageForPrint(render: Render?, pageIndex: Int, error: Render.Error?) {

    }

    override fun renderDidEndJob(render: Render?) {
        // Rendering ended; the send button switches to its active style and the range picker
        // becomes usable.
        isRenderFinish = true
        runOnUiThread {
            PrintType.text= ResString.getString(R.string.PT_StartFax_Btn)
            PrintType.background=resources.getDrawable(R.drawable.copy_background)
            PrintType.setTextColor(resources.getColor(R.color.white))
            mAdapter?.setRenderFinish(isRenderFinish)
        }
    }

    override fun renderDidEndPrintJob(render: Render?) {
        synchronized(beanList) {
        for (i in beanList.indices) {
            // Any page still without a high-resolution image is queued again by its 1-based number
            // before the high-resolution job starts.
            if (TextUtils.isEmpty(beanList[i].hightPath)) {
                Log.w("print_ceshi", "第{$i}页高清图异常")
                Render.getInstance().pageQueue.offer(i + 1, 5, TimeUnit.SECONDS)
            }
        }
        }

        Render.getInstance().startHighJob()
    }


}

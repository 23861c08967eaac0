/*
 * Drives the home screen: a draggable grid of print functions, a header card for the online
 * printer with its status and toner level, and a debug panel that replays simulated status codes.
 * initView builds the grid from the saved order merged with default entries and wires every click.
 * EventBus events, visibility callbacks and onResume keep the header in step with the online
 * device in BonjourUtils, always through onDevice. onResume can also join the printer's own Wi-Fi
 * network as an RxJava Flowable, whose string items "9", "0" and "1" drive dialogs and the status
 * text. The EventBus handlers that touch views check isCreate first, and isConnectPrint stops
 * setStatusTitle from overwriting the connecting state.
 */
package com.zaltalor.mobileprint.fragment.homePage

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import camera.PermissionUtils

import com.baoyz.widget.PullRefreshLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.example.doctor.fragment.base.BaseModelFragment
import com.example.model_common.AppToast
import com.example.model_common.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.lld.PrinterStatus
import com.zaltalor.lld.StatusHelper
import com.zaltalor.lld.StatusMonitorManager
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.fragment.homePage.adapter.DragAdapter
import com.zaltalor.mobileprint.fragment.homePage.adapter.DragGrid
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageBean
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity
import com.zaltalor.mobileprint.fragment.homePage.presenter.HomePagePresenter
import com.zaltalor.mobileprint.fragment.homePage.view.IHomePageView
import com.zaltalor.mobileprint.main.model.MainModel
import com.zaltalor.mobileprint.modules.homePage.picture.Picture
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.SupportBTDevicesActivity
import com.zaltalor.mobileprint.utils.PermissionCheckUtils
import com.zaltalor.mobileprint.utils.RequestPermissionUtils
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.zaltalor.mobileprint.widget.CompactView
import com.zaltalor.mobileprint.widget.OilTableLine
import com.yanzhenjie.permission.runtime.Permission

import contant.Global

import dialog.DeviceDialog
import dialog.DialogData

import entity.HomeStatusBarResetChange

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Timer

import kotlin.math.max
import kotlin.math.min

import log.PrintLogCat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ixteMex.params.CommonVariables
import ixteMex.params.GlobalParams
import ixteMex.printUtils.PrintUtils
import ixteMex.subscriber.SimpleSubscriber
import ixteMex.wifi.WifiPresenter

import sharepresenter.ShareCommon
import sharepresenter.SharedPreferencesUtils

import utils.BuglyUtils
import utils.ResString
import utils.SysLocaleUtils

class HomePageFragment : BaseModelFragment() ,IHomePageView{

    /**
     * Tag for the PrintLogCat lines this fragment writes.
     */
    val TAG = "HomePageFragment"

    /**
     * Last value passed to setUserVisibleHint. Together with isCreate, it decides whether initView
     * and onResume show the debug panel.
     */
    private var isFragmentVisiable = false

    /**
     * Created in initView and null before that. Every call goes through ?., so a call made before
     * the view is set up does nothing.
     */
    var presenter: HomePagePresenter? = null

    /**
     * Grid items in display order; handleClickOnPrintType turns a grid position into a function
     * through each item's pos. The same instance is handed to DragAdapter, and the reload in the
     * HomePageBean handler changes it in place before calling notifyDataSetChanged.
     */
    var list = ArrayList<HomePageEntity>()

    /**
     * True from onViewCreated, and again on each onResume, until onDestroyView. Handlers check it
     * before calling requireView(), which throws IllegalStateException when the fragment has no
     * view.
     */
    private var isCreate = false

    /**
     * Picks the layout by Global.isUseNewUI. Most lookups below use their result without a null
     * check, so each layout needs the ids they ask for.
     */
    override fun getLayoutId(): Int =
        if (Global.isUseNewUI) R.layout.fragment_home_page_new_ui else R.layout.fragment_home_page

    /**
     * Nothing to observe here; the fragment is driven by EventBus events and presenter callbacks
     * instead.
     */
    override fun observeModel() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag makes later EventBus deliveries and visibility changes skip their view
        // work while no view exists.
        isCreate = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super, so handlers that arrive from now on may call requireView().
        isCreate = true
    }

    /**
     * Lets the P2P-versus-hotspot warning in onDevice appear at most once per fragment instance.
     */
    var hasShowP2PError = false
    /**
     * Runs once the view exists and sets up layout sizing, grid contents, every click handler and
     * the debug panel. Each click entry point repeats the same guards: the LAN-connecting flag in
     * GlobalParams first, then the network flag.
     */
    override fun initView() {
        if(Global.isUseNewUI){
            // The new UI resets the immersion status bar here, and the HomeStatusBarResetChange
            // event repeats this later.
            resetStatusBar()
        }

        val title = resources.getString(R.string.app_name)
        initTitle(title)
        // The no-device title shows the app name, like the regular title set just above.
        requireView().findViewById<TextView>(R.id.tv_no_device_title).text = resources.getString(R.string.app_name)
        // Each pull creates a new Timer and schedules RefreshTimerTask, holding this fragment,
        // 3000 ms later.
        requireView().findViewById<PullRefreshLayout>(R.id.refresh).setOnRefreshListener(PullRefreshLayout.OnRefreshListener {
            val timer = Timer()
            timer.schedule(RefreshTimerTask(this),3000L)
        })
        // Only the old UI sizes the header card, depending on whether a device exists. With a
        // device the height is capped at min(screen/100*40, 280dp); for example, a 2400 px screen
        // at density 3 gives min(960, 840) = 840 px. Integer division drops the remainder first,
        // so a 2399 px screen gives 23*40 = 920. Without a device the height is at least
        // max(screen/100*25, 200dp), for example max(600, 600) = 600 px.
        if (BonjourUtils.getInstance().isHasDevice) {
            if(!Global.isUseNewUI){
                requireView().findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams.height = min(
                    ScreenUtils.getScreenHeight() / 100 * 40,
                    ConvertUtils.dp2px(280f)
                )
            }
        } else {
            if(!Global.isUseNewUI){
                requireView().findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams.height = max(
                    ScreenUtils.getScreenHeight() / 100 * 25,
                    ConvertUtils.dp2px(200f)
                )
            }
        }
        // The home page is a root screen, so the back icon stays hidden.
        requireView().findViewById<ImageView>(R.id. back1).visibility = View.GONE
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // their events on the main thread.
        EventBus.getDefault().register(this)
        // Without network access only the no-HTTP dialog appears. Otherwise a dialog about
        // SupportBTDevicesActivity opens, and accepting it posts Picture(15).
        requireView().findViewById<ImageView>(R.id.scan_device_img).setOnClickListener {
            if (!GlobalParams.isHasHttp) {
                DialogData.noHasHttp(activity)
                return@setOnClickListener
            }
            DialogData.activePicture(activity,
                SupportBTDevicesActivity::class.java,object :DialogData.DialogClick{
                    override fun successful() {
                        EventBus.getDefault().post(Picture(15))
                    }

                    override fun cancel() {}
                })
        }
        presenter = HomePagePresenter(activity, this)
        // Default entities, one per function pos. This local shadows the property, which is why
        // the property is written as this.list.
        val list = BaseData.getHomePageEntityList(activity)
        // A saved order takes precedence. Each saved entry is replaced by the default with the
        // same pos, so the user's order is kept while the item fields come from the current
        // defaults. If several defaults share a pos the last one wins, and a saved entry with no
        // matching default stays as it was saved. Example: saved [pos 4, pos 0] becomes [default
        // 4, default 0].
        if (SharedPreferencesUtils.contains(activity, ShareCommon.homeList)) {
            val dataList =
                SharedPreferencesUtils.getBean(activity, ShareCommon.homeList) as ArrayList<HomePageEntity>
            // An empty saved list makes relative6 visible.
            if (dataList.size == 0) {
                requireView().findViewById<RelativeLayout>(R.id.relative6).visibility = View.VISIBLE
            }

            for (i in dataList.indices) {
                for (j in list.indices) {
                    if (dataList[i].pos == list[j].pos) {
                        dataList[i] = list[j]
                    }
                }
            }
            this.list.addAll(dataList)
        } else {
            // On first launch the defaults are shown and also persisted, so later launches take
            // the branch above.
            this.list.addAll(list)
            SharedPreferencesUtils.putBean(activity, ShareCommon.homeList, list)
        }

        // Shielded entries are collected first and removed afterwards, because removing from
        // this.list inside the for loop would throw ConcurrentModificationException. pos 3 goes
        // when the locale shields fax, and pos 6 goes when it shields ID card copy.
        val removeList: MutableList<HomePageEntity> = mutableListOf()
        for (item in this.list) {
            if (item.pos == 3 && SysLocaleUtils.doesShieldFax()) {
                removeList.add(item)
            }
            if (item.pos == 6 && SysLocaleUtils.doesShieldIDCardCopy()) {
                removeList.add(item)
            }
        }
        this.list.removeAll(removeList)
        // Four or fewer items switch the grid to two columns, so 4 items show as 2x2. With more
        // items, the column count set in the layout applies.
        if (this.list.size <= 4) {
            requireView().findViewById<DragGrid>(R.id.dragGrid).numColumns = 2
        }
        adapter = DragAdapter(activity, this.list, requireView().findViewById<DragGrid>(R.id.dragGrid))
        requireView().findViewById<DragGrid>(R.id.dragGrid).adapter = adapter
        // The checks run in a fixed order, and any that fails ends the click: the LAN flag, no
        // network, delete mode, then, for every pos except 5, an online printer and fax or scan
        // support. Only after all of them pass does the storage permission, or its skip, lead to
        // handleClickOnPrintType.
        requireView().findViewById<DragGrid>(R.id.dragGrid).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if(GlobalParams.isIxteMexInLan){
                // While the LAN flag in GlobalParams is set, the tap only shows connectingDialog.
                connectingDialog.show(requireActivity().supportFragmentManager, "")
                return@OnItemClickListener
            }
            if (!GlobalParams.isHasHttp) {
                DialogData.noHasHttp(activity)
                return@OnItemClickListener
            }
            // In delete mode a tap only leaves delete mode. adapter is already assigned above, so
            // the !! holds.
            if (adapter!!.isDelete!!) {
                requireView().findViewById<RelativeLayout>(R.id.relative6).visibility = View.GONE
                adapter?.setisDelete(false)
                adapter?.notifyDataSetChanged()
                return@OnItemClickListener
            }

            // pos 5 is the one function that can start without an online printer. Any other pos
            // opens the no-printer dialog when no device is online.
            if(this.list[position].pos != 5) {
                if(BonjourUtils.getInstance().onLineDevice == null){
                    showNoPrinterAddedDialog()
                    return@OnItemClickListener
                }
                // Support is checked only when the device reports a printBean. A null faxsetting
                // blocks pos 3, a null scansetting blocks pos 4, and msg stays empty for every
                // other pos.
                if (BonjourUtils.getInstance().onLineDevice.printBean != null) {
                    val map = BonjourUtils.getInstance().onLineDevice.printBean
                    var msg = ""
                    when (this.list[position].pos) {
                        3 -> {
                            if (map.faxsetting == null) {
                                msg = ResString.getString(R.string.PT_NotSupportFax_Tips)
                            }
                        }
                        4 -> {
                            if (map.scansetting == null) {
                                msg = ResString.getString(R.string.PT_Scan_NotSupport_Alert_Tips)
                            }
                        }
                    }
                    // A non-empty msg marks the function as unsupported. The dialog shows the
                    // message and the click ends here, and both dialog buttons do nothing.
                    if (!TextUtils.isEmpty(msg)) {
                        DialogData.scanKazhi(activity,msg,object :DialogData.DialogClick{
                            override fun successful() {}

                            override fun cancel() {}
                        })
                        return@OnItemClickListener
                    }
                }
            }

            //targetSdk 与系统均为 30 及以上时，第一项不申请存储权限
            if(Utils.getApp().applicationInfo.targetSdkVersion>=30 && Build.VERSION.SDK_INT >= 30 && position == 0){
                handleClickOnPrintType(position)
            }else {
                // Every other case asks for the storage group first. A refusal does nothing, so
                // the user can simply tap again.
                PermissionUtils.applicationPermissions(context, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context) {
                        handleClickOnPrintType(position)
                    }

                    override fun onFailed(context: Context) {}
                }, Permission.Group.STORAGE)
            }
        }
        // Posts Picture(10); no handler in this fragment acts on that type.
        requireView().findViewById<ImageView>(R.id.tianjia_6).setOnClickListener {
            EventBus.getDefault().post(Picture(10))
        }
        // Leaves delete mode. relative6 stays visible only when the grid is empty, and in that
        // case huituiyuanlai hides itself. The MainModel handler repeats these same steps.
        requireView().findViewById<ImageView>(R.id.huituiyuanlai).setOnClickListener {
            if (this.list.size != 0) {
                requireView().findViewById<RelativeLayout>(R.id.relative6).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.relative6).visibility =  View.VISIBLE
                requireView().findViewById<ImageView>(R.id.huituiyuanlai).visibility = View.GONE
            }
            adapter?.setisDelete(false)
            adapter?.notifyDataSetChanged()

        }
        // Resets the SearchDeviceUtils state, then runs the location checks in
        // applicationPermissions, which end in SearchDeviceActivity.
        requireView().findViewById<LinearLayout>(R.id.add_device).setOnClickListener {
            if(GlobalParams.isIxteMexInLan){
                connectingDialog.show(requireActivity().supportFragmentManager, "")
                return@setOnClickListener
            }
            if (!GlobalParams.isHasHttp) {
                DialogData.noHasHttp(activity)
                return@setOnClickListener
            }
            SearchDeviceUtils.getInstance().clean()
            applicationPermissions()
        }
        // Same guards and the same permission path as add_device, but without clearing
        // SearchDeviceUtils.
        requireView().findViewById<LinearLayout>(R.id.ll_add_print).setOnClickListener {
            if(GlobalParams.isIxteMexInLan){
                connectingDialog.show(requireActivity().supportFragmentManager, "")
                return@setOnClickListener
            }
            if (!GlobalParams.isHasHttp) {
                DialogData.noHasHttp(activity)
                return@setOnClickListener
            }
            applicationPermissions()

        }
        // In debug mode the status text replays a simulated status through statusListen. Otherwise
        // a lost printer is pinged once, and a fault tag leads to presenter.wenhao().
        requireView().findViewById<TextView>(R.id.status).setOnClickListener {
            if (ShareCommon.isDebug) {
                statusListen()
            } else {
                if(BonjourUtils.getInstance().onLineDevice.printerStatus ==PrinterStatus.PRINTER_LOST){
                    // The ping blocks, so it runs on its own thread. Only a reply changes the
                    // status, switching it to online through runOnUiThread; no reply leaves it as
                    // it was.
                    Thread {
                        val isConnect = PrintUtils.ping(BonjourUtils.getInstance().onLineDevice.printIp,1)
                        if(isConnect){
                            activity?.runOnUiThread {
                                val statusText = ResString.getString(R.string.PT_PrinterStatus_Online)
                                updateStatusText(statusText)
                                updateStatusStyle(statusText)
                            }
                        }
                    }.start()

                }
                // The tag is compared rather than the visible text, because updateStatusText
                // stores the unprefixed status there in both UIs.
                LogUtil.v(requireView().findViewById<TextView>(R.id.status).tag.toString() + "===" + (requireView().findViewById<TextView>(R.id.status).tag.toString() == ResString.getString(R.string.PT_Fault_Tips)))
                if (requireView().findViewById<TextView>(R.id.status).tag.toString() == ResString.getString(R.string.PT_Fault_Tips)) {
                    presenter?.wenhao()
                }
            }

        }
        // Opens device details, behind the same two guards as the other entry points.
        requireView().findViewById<LinearLayout>(R.id.ll_device).setOnClickListener{
            if(GlobalParams.isIxteMexInLan){
                connectingDialog.show(requireActivity().supportFragmentManager, "")
                return@setOnClickListener
            }
            if (!GlobalParams.isHasHttp) {
                DialogData.noHasHttp(activity)
                return@setOnClickListener
            }
            StartJumpActivity.DeviceDetailActivity(activity)
        }

        // The debug panel appears only when debug mode is on and the fragment is both created and
        // visible. setUserVisibleHint and onResume run the same check, since any of the three can
        // be the last to happen.
        if (ShareCommon.isDebug && isCreate && isFragmentVisiable) {
            debugMode()
        } else if (!ShareCommon.isDebug && isCreate && isFragmentVisiable) {
            requireView().findViewById<LinearLayout>(R.id.debugView).visibility = View.GONE
        }
    }

    /**
     * Starts the function chosen at grid index position, read through list[position].pos. Both
     * print-path lists in CommonVariables and ShareCommon.printType are reset first, so any
     * function that sets no type leaves printType empty. The camera-based functions ask for the
     * camera group and call presenter.setCamera() when it is refused.
     */
    fun handleClickOnPrintType(position :Int) {
        // 选择打印类型时,清空上次选择的图片路径
        CommonVariables.gPrintFaxPreviewJobPath.clear()
        CommonVariables.gPrintFaxJobPath.clear()
        ShareCommon.printType = ""
        // printType becomes "1" for pos 0 and 1, "3" for pos 3 and "2" for pos 6. pos 2 and pos 7
        // only show a toast.
        when (list[position].pos) {
            0 -> {//文档打印
                ShareCommon.printType = "1"
                StartJumpActivity.DocumentTypeActivity(activity)
            }
            1 -> {//照片打印
                ShareCommon.printType = "1"
                // PictureActivity opens only after the camera group is granted.
                PermissionUtils.applicationPermissions(context, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context) {
                        StartJumpActivity.PictureActivity(activity)
                    }

                    override fun onFailed(context: Context) {
                        presenter?.setCamera()

                    }
                }, Permission.Group.CAMERA)
            }
            2 -> {
                AppToast.showToast("暂不支持")
            }
            3 -> {//传真
                ShareCommon.printType = "3"
                // pos 3 here, like pos 6 below, posts a Picture event instead of opening an
                // activity; no handler in this fragment acts on types 3 or 6.
                PermissionUtils.applicationPermissions(context, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context) {
                        EventBus.getDefault().post(Picture(3))
                    }

                    override fun onFailed(context: Context) {
                        presenter?.setCamera()

                    }
                }, Permission.Group.CAMERA)
            }
            4 -> { //扫描
                // Opens PrinterScanActivity with no permission request.
                StartJumpActivity.PrinterScanActivity(activity)
            }
            5 -> {
                // pos 5 can reach this point without an online printer. It still needs the camera
                // group before PhoneScanActivity opens.
                PermissionUtils.applicationPermissions(context, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context) {
                        StartJumpActivity.PhoneScanActivity(activity)
                    }

                    override fun onFailed(context: Context) {
                        presenter?.setCamera()
                    }
                }, Permission.Group.CAMERA)
            }

            6 -> { //身份证复印
                ShareCommon.printType = "2"
                PermissionUtils.applicationPermissions(context, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context) {
                        EventBus.getDefault().post(Picture(6))
                    }

                    override fun onFailed(context: Context) {
                        presenter?.setCamera()
                    }
                }, Permission.Group.CAMERA)
            }
            7 -> {
                AppToast.showToast("暂不支持")
            }
        }
    }

    /**
     * Runs on every visibility change, possibly before the view exists, and isCreate keeps the
     * onDevice(null) reset away from a view that does not exist yet. With no device the header
     * switches to the add-device layout. When the TEST_SWITCH preference exists and is true, a
     * delayed device search starts.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!BonjourUtils.getInstance().isHasDevice && isCreate) {
            onDevice(null)
        }
        if (SPUtils.getInstance().contains("TEST_SWITCH")) {
            if (SPUtils.getInstance().getBoolean("TEST_SWITCH", true)) {
                startSearch()
            }
        }
        // Stored before the debug check, so initView and onResume see the latest value.
        isFragmentVisiable = isVisibleToUser
        if (isVisibleToUser && ShareCommon.isDebug && isCreate) {
            debugMode()
        } else if (!ShareCommon.isDebug && isVisibleToUser && isCreate) {
            requireView().findViewById<LinearLayout>(R.id.debugView).visibility = View.GONE
        }
    }

    /**
     * Kept so onStop can dispose a pending search before its dialog appears.
     */
    var subscriber: SimpleSubscriber<String>? = null


    /**
     * Runs at most once while ShareCommon.needScan is set and no device is known. After a 3000 ms
     * sleep on a new thread, one item is emitted; back on the main thread, a DeviceDialog with
     * WifiSearchDialogClick is shown.
     */
    fun startSearch() {
        PrintLogCat.v(TAG, "开始搜索")
        val newSubscriber: SimpleSubscriber<String> = object : SimpleSubscriber<String>() {
            override fun onNext(t: String?) {
                // The fragment may be detached by the time the delayed item arrives. In that case
                // activity is null and no dialog is shown.
                if (activity != null) {
                    val deviceDialog = DeviceDialog()
                    activity?.let {
                        deviceDialog.init(it.resources.getDrawable(R.mipmap.printer),
                            WifiSearchDialogClick(this@HomePageFragment)
                        )
                        deviceDialog.show(it.supportFragmentManager, "123")
                    }
                }
            }
        }
        if (!BonjourUtils.getInstance().isHasDevice && ShareCommon.needScan) {
            // Clearing needScan before subscribing stops repeated visibility changes from queuing
            // more searches.
            ShareCommon.needScan = false
            subscriber = newSubscriber
            Flowable.create<String>({ emitter ->
                try {
                    Thread.sleep(3000L)
                    // A single item is followed by completion, so each search shows the dialog
                    // once.
                    emitter.onNext("1")
                    emitter.onComplete()
                } catch (e: Exception) {

                }
            }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber)
        }

    }

    /**
     * Disposing here drops a pending delayed search, so its dialog never appears over a stopped
     * screen. The isDisposed check only skips a second dispose.
     */
    override fun onStop() {
        super.onStop()
        if (subscriber != null && !subscriber!!.isDisposed()) {
            subscriber?.dispose()
        }
    }


    /**
     * Created in initView. The handlers reach it through ?., so events that arrive earlier leave
     * it alone.
     */
    var adapter: DragAdapter? = null

    private var allNull = false //black,red,green,yellow全为空，且状态监视器全部打开,false--关,true--开
    /**
     * Picture type 9 ends delete mode and redraws the grid, and type 20 asks the user to add a
     * printer. All other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(picture: Picture) {
        if (picture.type == 9) {
            adapter?.setisDelete(false)
            adapter?.notifyDataSetChanged()
        }else if(picture.type == 20){
            showNoPrinterAddedDialog()
        }
    }

    /**
     * Shows the no-printer dialog. Accepting it runs the same location and permission checks as
     * the add-device button.
     */
    fun showNoPrinterAddedDialog(){
        DialogData.showNoPrinterAddedDialog(activity,object :DialogData.DialogClick{
            override fun successful() {
                applicationPermissions()
            }

            override fun cancel() {}

        })
    }
    /**
     * Logs each received PrintBonjour as JSON, and applies it through onDevice only while a view
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bonjour: PrintBonjour) {
        PrintLogCat.w(TAG,"接收到数据了1111：："+GsonUtils.toJson(bonjour))
        if (isCreate) onDevice(bonjour)
    }

    /**
     * The same delete-mode exit as the huituiyuanlai button, triggered by an event instead of a
     * tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mainModel: MainModel) {
        if (!isCreate) return
        if (list.size != 0) {
            requireView().findViewById<RelativeLayout>(R.id.relative6).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relative6).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.huituiyuanlai).visibility = View.GONE
        }
        adapter?.setisDelete(false)
        adapter?.notifyDataSetChanged()

    }

    /**
     * An empty type enters the edit state, showing relative6 and huituiyuanlai. Any other type
     * reloads the grid from preferences with the same merge and shielding as initView; lastOrNull
     * matches the initView loop, where the last default with an equal pos wins. The column count
     * is not recomputed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: HomePageBean) {
        if (!isCreate) return
        if (TextUtils.isEmpty(bean.type)){
            requireView().findViewById<RelativeLayout>(R.id.relative6).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.huituiyuanlai).visibility = View.VISIBLE
        }else {
            if (SharedPreferencesUtils.contains(activity,ShareCommon.homeList)){
                // The list is cleared only when a saved list exists; otherwise the grid keeps its
                // current items.
                list.clear()
                // This local shadows the property, hence this.list below.
                val list = SharedPreferencesUtils.getBean(activity,ShareCommon.homeList) as ArrayList<HomePageEntity>
                val defaults = BaseData.getHomePageEntityList(activity)
                this.list.addAll(list.map { saved -> defaults.lastOrNull { it.pos == saved.pos } ?: saved })
                // Applies the same fax and ID card copy shielding as initView, in a single
                // removeAll pass.
                this.list.removeAll { (it.pos == 3 && SysLocaleUtils.doesShieldFax()) || (it.pos == 6 && SysLocaleUtils.doesShieldIDCardCopy()) }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Re-applies the immersion bar settings on request. This needs only the activity, not the
     * view, so there is no isCreate check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomeStatusBarResetChange) {
        Log.i("StatusBarSet","receive, HomeStatusBarResetChange")
        resetStatusBar()
    }

    override  fun onDestroy() {
        // Unregistering before super means no event is delivered to this fragment during or after
        // its destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * The last device passed to onDevice, or null when there is none. setStatusTitle reads its
     * statusEvent for the color toner levels.
     */
    var bejour: PrintBonjour? = null
    /**
     * Switches the header between the device card and the add-device layout, always on the UI
     * thread through runOnUiThread, so callers on any thread are fine. Nothing happens when the
     * fragment has no activity.
     */
    fun onDevice(bonjour: PrintBonjour?) {
        activity?.runOnUiThread(Runnable {
            bejour = bonjour

            PrintLogCat.w(TAG,"收到的设备："+GsonUtils.toJson(bonjour))
            // The device card needs a printName; a device without one is shown as if no device
            // were present.
            if (bejour != null && bejour!!.printName != null) {
                PrintLogCat.w(TAG,"onDevice2222222")
                if(!Global.isUseNewUI){
                    requireView().findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams.height = min(
                        ScreenUtils.getScreenHeight() / 100 * 40, ConvertUtils.dp2px(280f))
                }

                // The toner row shows only when StatusMonitorManager reports a toner reading.
                requireView().findViewById<LinearLayout>(R.id.ll_toner_remain).visibility = if(StatusMonitorManager.isHasTonerRemain()){View.VISIBLE}else{View.GONE}
                requireView().findViewById<LinearLayout>(R.id.ll_toner_remain).visibility = if(StatusMonitorManager.isHasTonerRemain()){View.VISIBLE}else{View.GONE}
                requireView().findViewById<LinearLayout>(R.id.add_device).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_device).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.title_bar).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.fl_title_line).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_no_device_title).visibility = View.GONE

                // The new UI puts a 15 dp spacer under the device card, and 35 dp in the empty
                // state below.
                if(Global.isUseNewUI){
                    val params: ViewGroup.LayoutParams = requireView().findViewById<View>(R.id.view_space).layoutParams
                    params.height = SizeUtils.dp2px(15f)
                    requireView().findViewById<View>(R.id.view_space).layoutParams = params


                }

                requireView().findViewById<TextView>(R.id.device_name).text = bejour?.printName!!
                requireView().findViewById<ImageView>(R.id.deviceImg).setImageResource(BaseData.getModeType(bejour?.printName))

                // Only an online device has its status text and toner level written here. Other
                // states are not written by this method.
                if(bonjour!!.printerStatus == PrinterStatus.PRINTER_ONLINE){
                    setStatusTitle(ResString.getString(R.string.PT_PrinterStatus_Online),bonjour.statusEvent.tonerRemain)
                }

                // The presenter receives the status event before init, both from the same device
                // object.
                presenter?.onEventMainThread(bejour!!.statusEvent)
                presenter?.init(bejour)

                // Warns once when the phone's current SSID is a printer SSID while the device uses
                // connectModel 2. The positive button only closes the dialog.
                if(!hasShowP2PError && PrintUtils.isPrintSsid(WifiPresenter.getInstance().getSSID())
                    &&bejour!!.connectModel == 2){
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    builder.setTitle(ResString.getString(R.string.PT_Main_AddDevice_Tips))
                    builder.setPositiveButton(ResString.getString(R.string.PT_Know_Btn)) { _, _ -> }
                    builder.setMessage(ResString.getString(R.string.PT_P2PConflictWithHotspot_Tip))
                    builder.show()
                    hasShowP2PError = true
                }
            } else {
                PrintLogCat.w(TAG,"onDevice111111111")
                // In the old UI the empty header height is min(screen/100*25, 200dp); for example,
                // a 2400 px screen at density 2.75 gives min(600, 550) = 550 px.
                if(!Global.isUseNewUI){
                    requireView().findViewById<ConstraintLayout>(R.id.cl_layout).layoutParams.height = min(
                        ScreenUtils.getScreenHeight() / 100 * 25, ConvertUtils.dp2px(200f))
                }

                requireView().findViewById<LinearLayout>(R.id.add_device).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_device).visibility = View.GONE
                // In the empty state the new UI hides the title bar and its line with INVISIBLE,
                // keeping their space, and shows tv_no_device_title. The old UI keeps the title
                // bar and the line visible.
                if(Global.isUseNewUI){
                    requireView().findViewById<View>(R.id.title_bar).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tv_no_device_title).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_title_line).visibility = View.INVISIBLE

                    val params: ViewGroup.LayoutParams = requireView().findViewById<View>(R.id.view_space).layoutParams
                    params.height = SizeUtils.dp2px(35f)
                    requireView().findViewById<View>(R.id.view_space).layoutParams = params


                }else {
                    requireView().findViewById<View>(R.id.title_bar).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_no_device_title).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fl_title_line).visibility = View.VISIBLE
                }
            }
        })
    }


    /**
     * False between onPause and onResume. The Wi-Fi wait loop in onResume stops once it turns
     * false, and onError only calls isCover() while it is true.
     */
    var isResume = true
    /**
     * Set by the cancel button of the Wi-Fi-off dialog. The wait loop polls it and ends the flow
     * without trying to connect.
     */
    var isCancelConnectPrint = false

    /**
     * True from the "0" item until "1" or an error arrives. While it is true, setStatusTitle
     * returns early, so presenter updates cannot replace the connecting text.
     */
    var isConnectPrint =false
    override fun onPause() {
        super.onPause()
        isResume = false

    }

    /**
     * Refreshes the header from BonjourUtils on every resume. Without a device it shows the empty
     * state and returns, and a pending share in ShareCommon.isNeedShare skips the rest. Otherwise,
     * when GlobalParams.isNeedConnectPrinter is set, it tries once to join the printer's own
     * network for connectModel 1.
     */
    override fun onResume() {
        super.onResume()

        isResume = true
        // Set again here, because the view always exists while the fragment is resumed.
        isCreate = true
        if (isFragmentVisiable && ShareCommon.isDebug && isCreate) {
            debugMode()
        } else if (!ShareCommon.isDebug && isFragmentVisiable && isCreate) {
            requireView().findViewById<LinearLayout>(R.id.debugView).visibility = View.GONE
        }
        if (BonjourUtils.getInstance().isHasDevice) {
            // Pull-to-refresh is enabled only while a device exists.
            requireView().findViewById<PullRefreshLayout>(R.id.refresh).isEnabled = true
            onDevice(BonjourUtils.getInstance().onLineDevice)
        } else {
            requireView().findViewById<PullRefreshLayout>(R.id.refresh).isEnabled = false
            onDevice(null)
            return
        }
        if(ShareCommon.isNeedShare)
            return
        if (GlobalParams.isNeedConnectPrinter) {
            // The flag is consumed before any check, so each request runs once. The location
            // dialog's confirm button sets it again, so the next resume retries.
            GlobalParams.isNeedConnectPrinter = false
            // Skipped when the phone is already on a printer SSID, when the device is not in
            // connectModel 1, or when WifiPresenter.checkWifi accepts the device's printSsid.
            if (!PrintUtils.isPrintSsid(WifiPresenter.getInstance().getSSID()) && BonjourUtils.getInstance().onLineDevice.connectModel == 1) {
                PrintLogCat.log("Direct","开始直连打印机"+BonjourUtils.getInstance().onLineDevice.printSsid)
                if (!WifiPresenter.getInstance().checkWifi(BonjourUtils.getInstance().onLineDevice.printSsid)) {
                    // Joining a network needs location services on. With them off, a dialog offers
                    // the location settings and the attempt stops here.
                    if(!PermissionCheckUtils.isLocationEnabled()){
                        activity?.runOnUiThread {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
                            builder.setPositiveButton(
                                ResString.getString(R.string.PT_Confirm_Btn)
                            ) { _, _ ->
                                PrintLogCat.w(
                                    TAG,
                                    "定位没有打开，需要打开"
                                )
                                val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                val componentName = locationIntent.resolveActivity(requireActivity().packageManager)
                                if (componentName != null) {
                                    requireActivity().startActivityForResult(locationIntent, 1)
                                }
                                GlobalParams.isNeedConnectPrinter = true
                            }
                            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
                            val message = ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips)
                            builder.setMessage(message)
                            builder.show()
                        }
                        return
                    }

                    // Emits "9" when Wi-Fi is off, then polls once a second until Wi-Fi is on, the
                    // user cancels, or the fragment pauses; a cancel completes the flow with
                    // nothing more. Otherwise it emits "0" and asks WifiPresenter to join
                    // printSsid with a 20 * 1000 = 20000 ms timeout. If the join is confirmed, it
                    // waits for the printer's Bonjour service and then emits "1". A failed join,
                    // or onOverTime from the callback, ends in onError.
                    Flowable.create<String>({ emitter ->
                        if (!WifiPresenter.getInstance().isWifiEnabled) {
                            emitter.onNext("9")
                            PrintLogCat.w(TAG,"等待WIFI打开")
                            // Reset before waiting, so a cancel from an earlier attempt cannot end
                            // this one.
                            isCancelConnectPrint = false
                            // A pause also ends the wait. The flow then goes on to emit "0" and
                            // try the join.
                            while (!isCancelConnectPrint && !WifiPresenter.getInstance().isWifiEnabled && isResume) {
                                Thread.sleep(1000)
                            }
                            if (isCancelConnectPrint) {
                               emitter.onComplete()
                                return@create
                            }
                            PrintLogCat.w(TAG,"WIFI已经成功打开了")
                        }
                        emitter.onNext("0")
                        WifiPresenter.getInstance()
                            .connectSSID(
                                BonjourUtils.getInstance().onLineDevice.printSsid,
                                "12345678",
                                20 * 1000
                            )
                        if (WifiPresenter.getInstance()
                                .checkWifi(BonjourUtils.getInstance().onLineDevice.printSsid)
                        ) {
                            // Success needs a service at the printer's fixed address that reports
                            // connectModel 1, found either on its own or inside a changed
                            // collection. Both paths emit "1" and complete.
                            BonjourUtils.getInstance()
                                .addCallBack(object : BonjourUtils.BonjourCallBack {
                                    override fun onServiceFound(printBonjour: PrintBonjour?) {
                                        Log.w("ceshi222","printBonjour:"+GsonUtils.toJson(printBonjour))
                                        if (printBonjour?.printIp.equals("192.168.223.1")) {
                                            if (printBonjour?.connectModel == 1) {
                                                Log.w("ceshi222","发送成功")
                                                emitter.onNext("1")
                                                emitter.onComplete()
                                            }
                                        }
                                    }

                                    override fun onChange(hons: Collection<PrintBonjour>?, b: Boolean) {
                                        if (hons != null) {
                                            for (service:PrintBonjour in hons){
                                                if(service.printIp.equals("192.168.223.1")){
                                                    if (service != null && service.connectModel == 1) {
                                                        emitter.onNext("1")
                                                        emitter.onComplete()
                                                    } }}}}

                                    override fun onOverTime() {
                                       // The isCancelled check keeps an error from being signalled
                                       // to a flow whose subscriber has already cancelled.
                                       if(!emitter.isCancelled){
                                           emitter.onError(Exception(""))
                                       }
                                    }

                                    override fun onStopFound(): Boolean {
                                        return true
                                    }
                                })
                        } else {
                            emitter.onError(Exception(""))
                        }
                    }, BackpressureStrategy.ERROR)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleSubscriber<String?>() {
                            // Items arrive on the main thread, so each case can change views and
                            // show dialogs directly.
                            override fun onNext(t: String?) {
                                when (t) {
                                    "0" -> {
                                        // setStatusTitle runs before isConnectPrint is raised;
                                        // otherwise its own early return would drop the connecting
                                        // text.
                                        setStatusTitle(
                                            ResString.getString(R.string.PT_Connecting),
                                            0
                                        )
                                        isConnectPrint = true
                                        if (requireView().findViewById<OilTableLine>(R.id.outline) != null) {
                                            requireView().findViewById<OilTableLine>(R.id.outline).setVisibility(View.VISIBLE)
                                        }
                                    }
                                    "1" -> {
                                        // The flag is lowered first for the same reason, so the
                                        // online text gets through.
                                        isConnectPrint = false
                                        setStatusTitle(
                                            ResString.getString(R.string.PT_PrinterStatus_Online),
                                            0
                                        )
                                        if (requireView().findViewById<OilTableLine>(R.id.outline) != null) {
                                            requireView().findViewById<OilTableLine>(R.id.outline).setVisibility(View.GONE)
                                        }
                                    }
                                    "9" -> {
                                        // Wi-Fi is off. Confirm opens the Wi-Fi settings for a
                                        // result with request code 10 while the flow keeps
                                        // polling. Cancel sets isCancelConnectPrint, which ends
                                        // the polling loop.
                                        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                                        builder.setTitle(
                                            ResString.getString(R.string.PT_WiFiClose_Title)
                                        )
                                        builder.setPositiveButton(
                                            ResString.getString(R.string.PT_Confirm_Btn)
                                        ) { _, _ ->
                                            activity!!.startActivityForResult(
                                                Intent(Settings.ACTION_WIFI_SETTINGS),
                                                10
                                            )
                                        }
                                        builder.setNegativeButton(
                                            ResString.getString(R.string.PT_Cancel_Btn)
                                        ) { _, _ -> isCancelConnectPrint = true }
                                        builder.setMessage(
                                            ResString.getString(R.string.PT_WiFiClose_Tips)
                                        )
                                        builder.show()
                                    }
                                }
                            }
                            // A failed join hides the connecting indicator. If a device is still
                            // known, it shows the printer offline and reports a custom exception
                            // with a fixed code, and it also calls isCover() on the online device
                            // if the fragment is still resumed.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                isConnectPrint = false
                                requireView().findViewById<OilTableLine>(R.id.outline)?.visibility = View.GONE
                                if (BonjourUtils.getInstance().isHasDevice) {
                                    setStatusTitle(
                                        ResString.getString(R.string.PT_PrinterStatus_Offline),
                                        0
                                    )
                                    BuglyUtils.postCustomException(
                                        activity,
                                        219569
                                    )
                                    if(isResume) {
                                        BonjourUtils.getInstance().onLineDevice.isCover()
                                    }
                                }
                            }
                        })
                }
            }
        } else {
            // When no direct connection is pending, every resume that reaches this point calls
            // isCover() on the online device.
            BonjourUtils.getInstance().onLineDevice.isCover()
        }
    }


    /**
     * Presenter callback. It goes through onDevice, so the update lands on the UI thread.
     */
    override fun getPrintBonjour(printBonjour: PrintBonjour) {
        onDevice(printBonjour)
    }

    /**
     * Two gates come before device search. Location services must be on, or a settings dialog
     * appears with no retry afterwards. Then the tip from RequestPermissionUtils must be accepted.
     * Only after that are the location permissions requested: a grant opens SearchDeviceActivity,
     * and a refusal does nothing.
     */
    fun applicationPermissions() {
        if(!PermissionCheckUtils.isLocationEnabled()){
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title))
            builder.setPositiveButton(
                ResString.getString(R.string.PT_Confirm_Btn)
            ) { _, _ ->
                PrintLogCat.w(
                    TAG,
                    "定位没有打开，需要打开"
                )
                val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // resolveActivity checks that a location settings screen exists, since
                // startActivityForResult would throw ActivityNotFoundException without one.
                val componentName = locationIntent.resolveActivity(requireActivity().packageManager)
                if (componentName != null) {
                    requireActivity().startActivityForResult(locationIntent, 1)
                }
            }
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
            val message = ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips)
            builder.setMessage(message)
            builder.show()
            return
        }
        RequestPermissionUtils.showRequestLocationTip(activity, RequestPermissionUtils.requestResultCallback { flag ->
            if (flag) {
                PermissionUtils.applicationPermissions(context, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context) {
                        val intent = Intent(activity, SearchDeviceActivity::class.java)
                        startActivity(intent)
                    }

                    override fun onFailed(context: Context) {}
                }, if (Build.VERSION.SDK_INT >= 31) {
                    arrayOf(Permission.ACCESS_FINE_LOCATION)
                } else {
                    arrayOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                })
            }
        })
    }

    /**
     * Writes the status text and toner display, unless a direct connection is in progress. An
     * empty or null title returns before anything changes. Color printers show CompactView, fed
     * with the four toner fields of bejour.statusEvent, and ignore tonerRemain. Other printers
     * show the bar with its percentage: tonerRemain 45 gives progress 45 and the text "45%".
     */
    override fun setStatusTitle(title: String?, tonerRemain: Int) {
        if(isConnectPrint)return
        if (requireView().findViewById<TextView>(R.id.status) != null) {
            if (TextUtils.isEmpty(title)) return
            updateStatusText(title ?: "")
            updateStatusStyle(title ?: "")
            if(StatusMonitorManager.isColorPrinter()){
                requireView().findViewById<LinearLayout>(R.id.ll_progress).visibility = View.GONE
                requireView().findViewById<CompactView>(R.id.compactView).visibility  = View.VISIBLE

                if(Global.isUseNewUI){
                    requireView().findViewById<TextView>(R.id.tv_toner).visibility = View.GONE
                }

                // When there is no device or no statusEvent, CompactView keeps its previous
                // values.
                bejour?.statusEvent?.apply {
                    requireView().findViewById<CompactView>(R.id.compactView).setProgress(TonerRemain_C_1820, TonerRemain_M_1820, TonerRemain_Y_1820, TonerRemain_K_1820)
                }
            }else{
                requireView().findViewById<LinearLayout>(R.id.ll_progress).visibility=View.VISIBLE
                requireView().findViewById<CompactView>(R.id.compactView).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress_bar_h).progress = tonerRemain
                requireView().findViewById<TextView>(R.id.tonerRemainText).text= tonerRemain.toString()+"%"
            }
        }
    }

    /**
     * The tag always holds the plain status text, without the new UI's prefix, so the status click
     * and statusListen can compare it with the fault string or the debug labels.
     */
    private fun updateStatusText(statusText :String){
        if(Global.isUseNewUI){
            requireView().findViewById<TextView>(R.id.status).text = ResString.getString(R.string.PT_PrinterOption_Printer)+statusText
        }else {
            requireView().findViewById<TextView>(R.id.status).text = statusText
        }
        requireView().findViewById<TextView>(R.id.status).tag = statusText

    }

    /**
     * Styles the status by comparing its text with four resource strings; any other text, such as
     * a debug label, leaves the previous style in place. The new UI uses a colored dot drawable,
     * with none while connecting, and the old UI uses a background drawable.
     */
    private fun updateStatusStyle(statusText :String){
        if(Global.isUseNewUI){
            if (statusText == ResString.getString(R.string.PT_PrinterStatus_Online)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.status_online))
                requireView().findViewById<TextView>(R.id.status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_57cca2,0, 0, 0)
            } else if (statusText == ResString.getString(R.string.PT_PrinterStatus_Offline)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.status_outline))
                requireView().findViewById<TextView>(R.id.status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_666,0, 0, 0)
            } else if (statusText ==ResString.getString(R.string.PT_Fault_Tips)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.status_error))
                requireView().findViewById<TextView>(R.id.status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_fc5252,0, 0, 0)
            } else if (statusText == ResString.getString(R.string.PT_Connecting)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.status_connecting))
                requireView().findViewById<TextView>(R.id.status).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }else{
            if (statusText == ResString.getString(R.string.PT_PrinterStatus_Online)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.text_9d))
                requireView().findViewById<TextView>(R.id.status).setBackgroundResource(R.drawable.status_text_4d)
            } else if (statusText == ResString.getString(R.string.PT_PrinterStatus_Offline)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.text_e3))
                requireView().findViewById<TextView>(R.id.status).setBackgroundResource(R.drawable.status_text_3d)
            } else if (statusText ==ResString.getString(R.string.PT_Fault_Tips)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.text_e3))
                requireView().findViewById<TextView>(R.id.status).setBackgroundResource(R.drawable.status_text_3d)
            } else if (statusText == ResString.getString(R.string.PT_Connecting)) {
                requireView().findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.color_6))
                requireView().findViewById<TextView>(R.id.status).setBackgroundResource(R.drawable.status_text_66)
            }
        }
    }

    /**
     * Resets ImmersionBar for the activity, keeps the title bar below the status bar through
     * titleBarMarginTop, and uses dark status icons with a white navigation bar.
     */
    private fun resetStatusBar(){
        ImmersionBar.with(requireActivity()).reset().titleBarMarginTop(com.mg.mobileapp.R.id.title_bar).statusBarDarkFont(true).navigationBarColor(R.color.white).init()
    }

    /**
     * Codes the debug panel treats as warnings for the chosen series. A warning code sets the
     * status back to online instead of fault.
     */
    var warningCodeList = ArrayList<Int>()
    /**
     * Rotating labels for bt_change, whose head is the button text. Every label except the first
     * prompt is a key of listMap.
     */
    private val tempList = mutableListOf("点击更换打印机系列", "statusStrings", "statusStrings_3020_4020_sfp", "statusStrings_3020_4020_mfp", "statusStrings_1820_sfp", "statusStrings_1820_ADF", "statusStrings_2013_2700_sfp", "statusStrings_2013_2700_mfp")
    /**
     * Status tables keyed by series name, filled by debugMode from StatusHelper. Each entry maps a
     * code to an IntArray, and its first two ids are resolved and passed to showTishiKazhi.
     */
    var listMap = HashMap<String, HashMap<Int, IntArray>>()
    /**
     * Rotating labels for bt_printerStatus. The head always matches the button text, and the code
     * below keeps that true whenever it moves a label to the front.
     */
    private val printerStatusList = mutableListOf("在线", "故障", "离线")
    /**
     * True while bt_change shows one of the two 1820 series.
     */
    private var is1820 = false
    /**
     * Shown by the main entry points while the LAN flag in GlobalParams is set.
     */
    val connectingDialog =  ConnectingDialog()
    /**
     * These codes, along with any code from 1 to 31 other than 9, take the separate toner path in
     * statusListen and skip the table-key check in bt_go.
     */
    private val array1820 = listOf(-1, 32, 64, 96, 128, 160, 192, 224)
    /**
     * Debug replay behind the status click, acting only when both the status tag and
     * bt_printerStatus read "故障". For an 1820 series with allNull set, a code other than 9 that is
     * in array1820 or in 1..31 shows toner strings; any other code is looked up in the current
     * table. For example, 64 and 20 take the toner path, while 9 and 40 take the table. With
     * allNull clear, cartridge status 0 is shown; other series always use the table.
     */
    private fun statusListen() {
        if (ShareCommon.isDebug && ShareCommon.debugChoices.containsKey("状态监视器测试")) {
            if (requireView().findViewById<TextView>(R.id.status).tag.toString()=="故障" && requireView().findViewById<Button>(R.id.bt_printerStatus).text=="故障") {
                if (is1820) {
                    if (allNull) {
                        // An empty code field stops here with a toast, before parseInt would fail
                        // on it.
                        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) {
                            ToastUtils.showLong("请输入需要测试的状态码")
                            return
                        }
                        if (Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()) != 9 &&
                            (array1820.contains(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) ||
                            Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()) in 1..31)) {
                            // These strings go straight into the dialog, while the table entries
                            // below are resource ids resolved through ResString.
                            val strIds = StatusMonitorManager.getInstance().statusStringsTonnerLowStatus_1820_sfp(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()))
                            if (strIds != null) {
                                DialogData.showTishiKazhi(activity, strIds[0], strIds[1], ResString.getString(R.string.PT_Confirm_Btn), StatusDialogClick1())
                            }
                            return
                        }
                        // A code that is not in the table shows no dialog.
                        val map = listMap[requireView().findViewById<Button>(R.id.bt_change).text]
                        val strIds = map?.get(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()))
                        if (strIds != null) {
                            DialogData.showTishiKazhi(activity, ResString.getString(strIds[0]), ResString.getString(strIds[1]), ResString.getString(R.string.PT_Confirm_Btn), StatusDialogClick2())
                        }
                    } else {
                        val strIds = StatusMonitorManager.getInstance().statusStringsForiCartridgeStatus_1820_sfp(0)
                        if (strIds != null) {
                            DialogData.showTishiKazhi(activity, strIds[0], strIds[1], ResString.getString(R.string.PT_Confirm_Btn), StatusDialogClick3())
                        }
                    }
                } else {
                    val map = listMap[requireView().findViewById<Button>(R.id.bt_change).text]
                    val strIds = map?.get(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()))
                    if (strIds != null) {
                        DialogData.showTishiKazhi(activity, ResString.getString(strIds[0]), ResString.getString(strIds[1]), ResString.getString(R.string.PT_Confirm_Btn), StatusDialogClick4())
                    }
                }
            }
        }
    }

    /**
     * Fills the debug panel when the status-monitor debug choice is on, and hides the panel
     * otherwise. Each call reloads the tables into listMap and gives the four buttons new
     * listeners, which replace the earlier ones.
     */
    private  fun debugMode() {
        if (ShareCommon.isDebug && ShareCommon.debugChoices.containsKey("状态监视器测试")) {
            requireView().findViewById<LinearLayout>(R.id.debugView).visibility = View.VISIBLE
            listMap.clear()
            // Each cast needs the StatusHelper map to be a HashMap at runtime; otherwise
            // ClassCastException is thrown.
            listMap["statusStrings"] = StatusHelper.statusStrings as HashMap<Int, IntArray>
            listMap["statusStrings_3020_4020_sfp"] = StatusHelper.statusStrings_3020_4020_sfp as HashMap<Int, IntArray>
            listMap["statusStrings_3020_4020_mfp"] = StatusHelper.statusStrings_3020_4020_mfp as HashMap<Int, IntArray>
            listMap["statusStrings_1820_sfp"] = StatusHelper.statusStrings_1820_sfp as HashMap<Int, IntArray>
            listMap["statusStrings_1820_ADF"] = StatusHelper.statusStrings_1820_ADF as HashMap<Int, IntArray>

            listMap["statusStrings_2013_2700_sfp"] = StatusHelper.statusStrings_2013_2700_sfp as HashMap<Int, IntArray>
            listMap["statusStrings_2013_2700_mfp"] = StatusHelper.statusStrings_2013_2700_mfp as HashMap<Int, IntArray>

            // Rotates tempList: the head is removed, the new head becomes the label, and the old
            // head moves to the end. Starting from the prompt, the first click shows
            // "statusStrings" and moves the prompt last, and after 8 clicks the prompt returns.
            // Choosing an 1820 series clears the four color fields and shows them.
            requireView().findViewById<Button>(R.id.bt_change).setOnClickListener {
                val pos0 = tempList.removeAt(0)
                requireView().findViewById<Button>(R.id.bt_change).text = tempList[0]

                requireView().findViewById<EditText>(R.id.et_statusCode).text.clear()
                val tvStr = requireView().findViewById<Button>(R.id.bt_change).text
                if (tvStr == "statusStrings_1820_sfp" || tvStr == "statusStrings_1820_ADF") {
                    is1820 = true
                    requireView().findViewById<EditText>(R.id.et_black).text.clear()
                    requireView().findViewById<EditText>(R.id.et_yellow).text.clear()
                    requireView().findViewById<EditText>(R.id.et_green).text.clear()
                    requireView().findViewById<EditText>(R.id.et_red).text.clear()
                    requireView().findViewById<LinearLayout>(R.id.debugColorView).visibility = View.VISIBLE
                } else {
                    is1820 = false
                    requireView().findViewById<LinearLayout>(R.id.debugColorView).visibility = View.GONE
                }

                tempList.add(pos0)
            }

            // Toggles the all-empty test mode. "开" sets allNull, locks the color fields and
            // changes the label to "关". The other direction only unlocks the fields, and bt_go
            // recomputes allNull for the 1820 series.
            requireView().findViewById<Button>(R.id.bt_switch).setOnClickListener {
                if (requireView().findViewById<Button>(R.id.bt_switch).text == "开") {
                    allNull = true
                    requireView().findViewById<Button>(R.id.bt_switch).text = "关"
                    requireView().findViewById<EditText>(R.id.et_green).isEnabled = false
                    requireView().findViewById<EditText>(R.id.et_black).isEnabled = false
                    requireView().findViewById<EditText>(R.id.et_yellow).isEnabled = false
                    requireView().findViewById<EditText>(R.id.et_red).isEnabled = false
                } else {
                    requireView().findViewById<Button>(R.id.bt_switch).text = "开"
                    requireView().findViewById<EditText>(R.id.et_green).isEnabled = true
                    requireView().findViewById<EditText>(R.id.et_black).isEnabled = true
                    requireView().findViewById<EditText>(R.id.et_yellow).isEnabled = true
                    requireView().findViewById<EditText>(R.id.et_red).isEnabled = true
                }
            }

            // Rotates printerStatusList the same way as bt_change; for example, [在线, 故障, 离线] shows
            // 故障 and becomes [故障, 离线, 在线].
            requireView().findViewById<Button>(R.id.bt_printerStatus).setOnClickListener {
                val pos0 =   printerStatusList.removeAt(0)
                requireView().findViewById<Button>(R.id.bt_printerStatus).text = printerStatusList[0]
                printerStatusList.add(pos0)
            }

            // Runs one simulation; the prompt label means no series has been chosen yet. Each
            // series first fills warningCodeList, and an 1820 series with any color filled stores
            // the levels and sets the status without checking a code. Otherwise the code must
            // exist in the series table, 1820 toner codes excepted. A warning code then sets
            // online, while any other code sets fault and replays through statusListen.
            requireView().findViewById<Button>(R.id.bt_go).setOnClickListener {
                if(( requireView().findViewById<Button>(R.id.bt_change).text).equals("点击更换打印机系列")) {
                    ToastUtils.showLong("点击按钮更换打印机系列");
                } else {
                    warningCodeList.clear();
                    val tvStr = requireView().findViewById<Button>(R.id.bt_change).text;
                    when (tvStr) {
                        "statusStrings_2013_2700_mfp","statusStrings_2013_2700_sfp" ->{
                            warningCodeList.add(-1);
                        }
                        "statusStrings" ->{ warningCodeList.add(-1);warningCodeList.add(-2);warningCodeList.add(-3); }
                        "statusStrings_3020_4020_sfp", "statusStrings_3020_4020_mfp" ->{ warningCodeList.add(1);warningCodeList.add(2);warningCodeList.add(3); }
                        "statusStrings_1820_sfp", "statusStrings_1820_ADF" -> if(((requireView().findViewById<EditText>(R.id.et_black).text.toString()).isEmpty() && (requireView().findViewById<EditText>(R.id.et_yellow).text.toString()).isEmpty() && (requireView().findViewById<EditText>(R.id.et_red).text.toString()).isEmpty() && (requireView().findViewById<EditText>(R.id.et_green).text.toString()).isEmpty())) {
                            // With all four colors empty, this is the all-null case with -8 and 9
                            // as warnings, and the code checks below still run.
                            allNull = true;
                            warningCodeList.add(-8);
                            warningCodeList.add(9);
                        } else {
                            // With levels entered, allNull follows the switch label and empty
                            // fields count as 0. For example, black "30" with the rest empty
                            // stores 30, 0, 0 and 0.
                            allNull = (requireView().findViewById<Button>(R.id.bt_switch).text) == "关";
                            ShareCommon.et_black = if((requireView().findViewById<EditText>(R.id.et_black).text.toString()).isEmpty()) 0 else Integer.parseInt(requireView().findViewById<EditText>(R.id.et_black).text.toString());
                            ShareCommon.et_red = if((requireView().findViewById<EditText>(R.id.et_red).text.toString()).isEmpty()) 0 else Integer.parseInt(requireView().findViewById<EditText>(R.id.et_red).text.toString());
                            ShareCommon.et_green = if((requireView().findViewById<EditText>(R.id.et_green).text.toString()).isEmpty()) 0 else Integer.parseInt(requireView().findViewById<EditText>(R.id.et_green).text.toString());
                            ShareCommon.et_yellow = if((requireView().findViewById<EditText>(R.id.et_yellow).text.toString()).isEmpty()) 0 else Integer.parseInt(requireView().findViewById<EditText>(R.id.et_yellow).text.toString());

                            val tvStr =  (requireView().findViewById<Button>(R.id.bt_printerStatus).text)
                            if(tvStr=="在线" || tvStr=="故障"){
                                // Only when the cartridge status 0 strings exist is "故障" moved to
                                // the front, keeping the list head and the button in step. The
                                // status click then replays it through statusListen. Example: [离线,
                                // 在线, 故障] becomes [故障, 离线, 在线].
                                if(StatusMonitorManager.getInstance().statusStringsForiCartridgeStatus_1820_sfp(0)!=null) {
                                    var tvStatus = ""
                                    if(printerStatusList.indexOf("故障")!=0){
                                        val pos3 = printerStatusList.removeAt(printerStatusList.indexOf("故障"))
                                        printerStatusList.add(0,pos3)
                                        tvStatus = printerStatusList[0]
                                    }else{
                                        tvStatus = printerStatusList[0]
                                    }
                                    updateStatusText(tvStatus)
                                    requireView().findViewById<Button>(R.id.bt_printerStatus).text = tvStatus
                                    requireView().findViewById<TextView>(R.id.status).callOnClick()
                                }
                            }else if(tvStr=="离线"){
                                updateStatusText("离线")
                            }
                            // This branch always styles the status as fault and returns before the
                            // code checks run.
                            val tvStatus = ResString.getString(R.string.PT_Fault_Tips)
                            updateStatusStyle(tvStatus)
                            return@setOnClickListener
                        }
                    }

                    if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) {
                        ToastUtils.showLong("请输入需要测试的状态码");
                    } else {
                        // 1820 的余量状态码不在状态表中，跳过键值检查
                        if (!(is1820 && Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()) != 9 &&
                                    (array1820.contains(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) || (Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) in 1..31))) {
                            // The current series table must contain the code; otherwise a toast
                            // ends the run.
                            if (!listMap[requireView().findViewById<Button>(R.id.bt_change).text]!!.containsKey(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) || !listMap[requireView().findViewById<Button>(R.id.bt_change).text]!!.containsKey(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString()))) {
                                ToastUtils.showLong("该系列不存在该状态键值")
                                return@setOnClickListener
                            }
                        }
                        // A warning code, unless the status is offline, moves "在线" to the front
                        // and styles the status online, with no dialog.
                        if (warningCodeList.contains(Integer.parseInt(requireView().findViewById<EditText>(R.id.et_statusCode).text.toString())) &&  requireView().findViewById<Button>(R.id.bt_printerStatus).text!="离线") {
                            var tvStatus = ""
                            if(printerStatusList.indexOf("在线")!=0){
                                val pos3 = printerStatusList.removeAt(printerStatusList.indexOf("在线"))
                                printerStatusList.add(0,pos3)
                                tvStatus = printerStatusList[0]
                                }else{
                                tvStatus = printerStatusList[0]
                            }
                            updateStatusText(tvStatus)
                            requireView().findViewById<Button>(R.id.bt_printerStatus).text = tvStatus
                            val tvstatus = ResString.getString(R.string.PT_PrinterStatus_Online)
                            updateStatusStyle(tvstatus)
                        } else {
                            // Any other code under online or fault moves "故障" to the front, sets
                            // the tag and clicks the status, so statusListen shows the dialog for
                            // the code. Under offline only the text changes.
                            if ( requireView().findViewById<Button>(R.id.bt_printerStatus).text=="在线" ||  requireView().findViewById<Button>(R.id.bt_printerStatus).text=="故障") {
                                var tvStatus = ""
                                if(printerStatusList.indexOf("故障")!=0){
                                    val pos3 = printerStatusList.removeAt(printerStatusList.indexOf("故障"))
                                    printerStatusList.add(0,pos3)
                                    tvStatus = printerStatusList[0]
                                }else{
                                    tvStatus = printerStatusList[0]
                                }
                                updateStatusText(tvStatus)
                                requireView().findViewById<Button>(R.id.bt_printerStatus).text = tvStatus
                                requireView().findViewById<TextView>(R.id.status).callOnClick()
                            } else if (requireView().findViewById<Button>(R.id.bt_printerStatus).text == "离线") {
                                updateStatusText("离线")
                            }
                            // The fault style is applied in both the online-or-fault case and the
                            // offline case.
                            val tvstatus = ResString.getString(R.string.PT_Fault_Tips)
                            updateStatusStyle(tvstatus)
                        }
                    }
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.debugView)?.visibility = View.GONE
        }
    }

}

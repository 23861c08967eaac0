/*
 * Shows print, scan and copy history in three tabs and lets the user open, print, share or delete
 * entries. A tab click stores the tab in ShareCommon.HistorySelect and calls select, which asks
 * the presenter for records. The presenter answers through getPrintList or getScanList, which
 * refill listData with only the entries whose file still exists, clear the selection and call
 * checkStatus. listData, selectData and each bean's check flag form shared state that every
 * handler must change together. After each change the handler calls notifyDataSetChanged and
 * checkStatus, so the list and the bottom bar stay in step.
 */
package com.zaltalor.mobileprint.modules.myHome.history

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import camera.PermissionUtils

import com.example.model_common.LogUtil
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.myHome.history.adapter.HistoryAdapter
import com.zaltalor.mobileprint.modules.myHome.history.bean.HistoryBean
import com.zaltalor.mobileprint.modules.myHome.history.presenter.HistoryPresenter
import com.zaltalor.mobileprint.modules.myHome.history.view.IHistoryView

import dialog.DialogData

import fileUtils.FileUtil

import db.PrintDao
import db.PrintHistory
import db.ScanDao
import db.ScanHistory

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.activity_history.*

import ixteMex.params.CommonVariables

import sharepresenter.ShareCommon
import sharepresenter.ShareManager

import utils.ResString

/**
 * 历史界面
 */
class HistoryActivity : BaseMvpActivity<HistoryPresenter>(), IHistoryView {

    /**
     * Null until initView assigns it, which happens after the first select call, so every use goes
     * through adapter?.
     */
    var adapter: HistoryAdapter? = null

    /**
     * Only the bianji_1 handler flips this flag; select and the list callbacks leave it unchanged,
     * so it can differ from the real selection after a tab switch.
     */
    var isAll: Boolean = false

    // 1 --- 打印历史，2 --- 扫描历史，3 --- 拷贝历史
    var currentSelectPosition = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    /**
     * The same ArrayList instance is handed to the adapter, so it is changed in place (clear, add,
     * removeAt) and never reassigned; the adapter would not see a new list.
     */
    var listData = ArrayList<HistoryBean>()
    /**
     * Used as a set of selected rows keyed by bean; the value is always 1. Its size drives
     * checkStatus and the select-all toggle.
     */
    var selectData = HashMap<HistoryBean, Int>()
    override fun initView() {
        initTitle(ResString.getString(R.string.PT_PersonalCenter_History_Title))
        ShareCommon.printType = "1"
        // The presenter must exist before the select call below, because select loads data through
        // mPresenter?. and would silently load nothing if it were null.
        mPresenter = HistoryPresenter(this, this)
        PT_History_Print_Title.setOnClickListener {
            ShareCommon.HistorySelect = 1
            select(1, false)
        }

        PT_History_Scan_Title.setOnClickListener {
            ShareCommon.HistorySelect = 2
            select(2, false)
        }

        PT_History_Copy_Title.setOnClickListener {
            ShareCommon.HistorySelect = 3
            select(3, false)
        }
        // Forced, because currentSelectPosition starts at 1 and a plain select(1) would return
        // early without loading anything.
        select(ShareCommon.HistorySelect, true)
        historyView.layoutManager = LinearLayoutManager(this)
        adapter = HistoryAdapter(
            this, R.layout.item_history, listData
        )
        historyView.adapter = adapter
        // Every click first makes gPrintFaxJobPath hold just this row's path, so a later print job
        // gets exactly one file.
        adapter?.setOnItemClick { view, position ->
            CommonVariables.gPrintFaxJobPath.clear()
            CommonVariables.gPrintFaxJobPath.add(listData[position].path)
            LogUtil.v("=============" + view.id + "========" + R.id.PT_Print_Btn)
            when (view.id) {
                R.id.fl_touch -> {
                    val historyBean = listData[position]
                    // The map entry and the bean's check flag are toggled together, so the row's
                    // checkbox and the bar counts agree.
                    if (selectData.containsKey(historyBean)) {
                        selectData.remove(historyBean)
                        historyBean.check = false
                    } else {
                        selectData[historyBean] = 1
                        historyBean.check = true
                    }
                    checkStatus()
                    adapter?.notifyDataSetChanged()
                }

                R.id.fl_context -> {
                    LogUtil.v(listData[position].path + "=============" + FileUtil.isImageFile(listData[position].path))
                    val s = listData[position].path
                    // The title gets the path's extension only when the dot comes after the last
                    // slash and the name lacks it. For example, path /a/doc.pdf with name doc
                    // gives doc.pdf, while /a.b/file keeps the name unchanged.
                    val dot = s.lastIndexOf(".")
                    if (dot > s.lastIndexOf("/") && !listData[position].fileName.endsWith(s.substring(dot))) {
                        val substring = s.substring(dot)
                        StartJumpActivity.HistoryDetailActivity(this,
                            listData[position].fileName + substring,
                            arrayOf(listData[position].path)
                        )
                    } else {
                        StartJumpActivity.HistoryDetailActivity(this,
                            listData[position].fileName,
                            arrayOf(listData[position].path)
                        )
                    }
                }
                R.id.PT_Print_Btn -> {
                    // With a discovered printer the job opens straight away. Otherwise the
                    // dialog's confirm leads into the location-permission and Wi-Fi flow.
                    if (BonjourUtils.getInstance().isHasDevice) {
                        ShareCommon.printType = "1"
                        StartJumpActivity.PrintActivity(this,
                            CommonVariables.gPrintFaxJobPath.toTypedArray())
                    } else {
                        DialogData.showNoPrinterAddedDialog(this,
                            object : DialogData.DialogClick {
                                override fun successful() {
                                    applicationPermissions()
                                }

                                override fun cancel() {
                                }
                            })
                    }
                }
            }
        }
        // Full selection clears everything, and any other count selects every row. On an empty
        // list 0 equals 0, so it only clears and nothing changes.
        tv_check.setOnClickListener {
            if (selectData.size == listData.size) {
                listData.forEach {
                    it.check = false
                }
                selectData.clear()
            } else {
                listData.forEach {
                    selectData[it] = 1
                    it.check = true
                }
            }
            checkStatus()
            adapter?.notifyDataSetChanged()
        }

        // Same toggle as tv_check, for the icon next to it.
        check.setOnClickListener {
            if (selectData.size == listData.size) {
                listData.forEach {
                    it.check = false
                }
                selectData.clear()
            } else {
                listData.forEach {
                    selectData[it] = 1
                    it.check = true
                }
            }
            checkStatus()
            adapter?.notifyDataSetChanged()
        }

        // 编辑
        bianji_1.setOnClickListener {
            // The check flags and selectData change together. The bar is hidden
            // only when turning off.
            isAll = !isAll //判断是否全选
            for (i in 0 until listData.size) {
                listData[i].check = isAll
                if (isAll) selectData[listData[i]] = 1 else selectData.remove(listData[i])
            }
            checkStatus()
            // 将布局的状态更改为gone
            if (!isAll) {
                linear3.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
        }

        tv_share.setOnClickListener {
            // An empty selection does nothing.
            if (selectData.size == 0)
                return@setOnClickListener
            val arrayList = ArrayList<String>()
            // Paths come in HashMap iteration order, not in list order.
            for (entry in selectData) {
                arrayList.add(entry.key.path)
            }
            ShareManager.getInstance().shareFiles(this!!, arrayList.toTypedArray())
        }

        tv_del.setOnClickListener {
            if (selectData.size == 0)
                return@setOnClickListener
            // Deletion runs only after the user confirms in the dialog.
            DialogData.alertDialog(this,
                ResString.getString(R.string.PT_History_Delete_Tips),
                ResString.getString(R.string.PT_Delete_Btn),
                object : DialogData.DialogClick {
                    override fun successful() {
                        // Deleted beans are collected here and removed from selectData after the
                        // loop, because removing from the map while iterating it would throw
                        // ConcurrentModificationException.
                        val ids = ArrayList<HistoryBean>()
                        for (entry in selectData) {
                            Log.w("ceshi", "删除数据：" + entry.key.path)
                            // On the print tab the print record goes first, then the scan table is
                            // searched for the same path; on the scan tab it is the reverse. The
                            // file is cleared only in onError, so it stays while the other history
                            // still has a successful lookup for it. Tab 3 deletes only its print
                            // record and leaves the file.
                            when (currentSelectPosition) {
                                1 -> {
                                    PrintDao.deleteHistory(entry.key.id)
                                    ScanDao.getFileHistory(entry.key.path)
                                        .subscribe(object : SingleObserver<ScanHistory> {
                                            override fun onSubscribe(d: Disposable) {

                                            }

                                            override fun onError(e: Throwable) {
                                                FileUtil.clearPath(entry.key.path)
                                            }

                                            override fun onSuccess(t: ScanHistory) {
                                            }
                                        })
                                }
                                2 -> {
                                    ScanDao.deleteHistory(entry.key.id)
                                    PrintDao.getFileHistory(entry.key.path)
                                        .subscribe(object : SingleObserver<PrintHistory> {
                                            override fun onSubscribe(d: Disposable) {

                                            }

                                            override fun onError(e: Throwable) {
                                                FileUtil.clearPath(entry.key.path)
                                            }

                                            override fun onSuccess(t: PrintHistory) {
                                            }
                                        })
                                }
                                3 -> PrintDao.deleteHistory(entry.key.id)
                            }

                            // Each selected bean is a row of listData, because every refill and
                            // tab switch clears selectData first; so indexOf finds it and removeAt
                            // gets a valid index.
                            val indexOf = listData.indexOf(entry.key)
                            listData.removeAt(indexOf)
                            ids.add(entry.key)
                            adapter?.notifyDataSetChanged()
                        }
                        for (id in ids) {
                            selectData.remove(id)
                        }
                        // Run after pruning, so the bar returns to the empty-selection style and
                        // the empty view shows if the last row went.
                        checkStatus()
                    }

                    override fun cancel() {
                    }
                })
        }

        // Clears the whole visible tab. The scan tab goes to deleteScan, while the print and copy
        // tabs both go to deletePrint with the full listData.
        tabbar_print_document_trash.setOnClickListener {
            DialogData.historyCancel(this,
                ResString.getString(R.string.PT_History_Delete_Tips),
                object : DialogData.DialogClick {
                    override fun successful() {
                        if (currentSelectPosition == 2) {
                            mPresenter?.deleteScan(listData)
                        } else {
                            mPresenter?.deletePrint(listData)
                        }
                        linear3.visibility = View.GONE;
                    }

                    override fun cancel() {
                    }
                })

        }
    }

    /**
     * Styles the bar from the selection count: none gives grey buttons and an unchecked icon, all
     * rows give the checked icon, and a partial count gives coloured buttons with the unchecked
     * icon. With an empty list, size 0 matches the first branch, since branches are tested in
     * order. It also swaps between the list and the empty-state view.
     */
    fun checkStatus() {
        when (selectData.size) {
            0 -> {
                check.setImageDrawable(resources.getDrawable(R.mipmap.dir_check7))
                tv_check.setTextColor(resources.getColor(R.color.color_3))
                tv_share.setTextColor(resources.getColor(R.color.color_9))
                tv_share.background =
                    resources.getDrawable(R.drawable.rect_history_gray_line_button)
                tv_del.setTextColor(resources.getColor(R.color.color_9))
                tv_del.background =
                    resources.getDrawable(R.drawable.rect_history_gray_line_button)
            }
            // A non-constant branch: it matches only when every row is selected and the count is
            // not 0.
            listData.size -> {
                check.setImageDrawable(resources.getDrawable(R.mipmap.dir_check6))
                tv_check.setTextColor(resources.getColor(R.color.color_3))
                tv_share.setTextColor(resources.getColor(R.color.text_blue86))
                tv_share.background =
                    resources.getDrawable(R.drawable.rect_history_blue_line_button)
                tv_del.setTextColor(resources.getColor(R.color.text_3d))
                tv_del.background =
                    resources.getDrawable(R.drawable.rect_history_red_line_button)
            }
            else -> {
                check.setImageDrawable(resources.getDrawable(R.mipmap.dir_check7))
                tv_check.setTextColor(resources.getColor(R.color.color_3))
                tv_share.setTextColor(resources.getColor(R.color.text_blue86))
                tv_share.background =
                    resources.getDrawable(R.drawable.rect_history_blue_line_button)
                tv_del.setTextColor(resources.getColor(R.color.text_3d))
                tv_del.background =
                    resources.getDrawable(R.drawable.rect_history_red_line_button)
            }
        }
        if (listData.size == 0) {
            historyView.visibility = View.GONE
            history_bar.visibility = View.GONE
            list_error.visibility = View.VISIBLE
        } else {
            historyView.visibility = View.VISIBLE
            history_bar.visibility = View.VISIBLE
            list_error.visibility = View.GONE
        }

    }

    /**
     * Returns early when the tab is unchanged unless forced. Otherwise it clears the selection,
     * highlights the chosen tab and requests its records; the list itself is replaced later by the
     * presenter callback.
     */
    fun select(pos: Int, ifForceRefresh: Boolean) {
        if (currentSelectPosition == pos && ifForceRefresh == false) return
        currentSelectPosition = pos
        Log.i(TAG, "select: 当前 pos = $currentSelectPosition | 传入的pos = $pos")
        selectData.clear()
        checkStatus()
        PT_History_Print_Title.setTextColor(resources.getColor(R.color.color_6))
        PT_History_Scan_Title.setTextColor(resources.getColor(R.color.color_6))
        PT_History_Copy_Title.setTextColor(resources.getColor(R.color.color_6))
        down_red1.visibility = View.GONE
        down_red2.visibility = View.GONE
        down_red3.visibility = View.GONE
        when (currentSelectPosition) {
            1 -> {
                PT_History_Print_Title.setTextColor(resources.getColor(R.color.color_3))
                down_red1.visibility = View.VISIBLE
                // Share is offered only on the scan tab.
                tv_share.visibility = View.GONE
                // Print and copy history both come from getPrintList, told apart by the type
                // argument "1" or "2", and both answer through the getPrintList callback.
                mPresenter?.getPrintList("1")
            }

            2 -> {
                PT_History_Scan_Title.setTextColor(resources.getColor(R.color.color_3))
                down_red2.visibility = View.VISIBLE
                tv_share.visibility = View.VISIBLE

                mPresenter?.getScanList()
            }

            3 -> {
                PT_History_Copy_Title.setTextColor(resources.getColor(R.color.color_3))
                down_red3.visibility = View.VISIBLE
                tv_share.visibility = View.GONE
                mPresenter?.getPrintList("2")
            }
        }
    }

    override fun initData() {

    }

    /**
     * Keeps only records whose file still exists on disk. For example, 5 records with 2 files gone
     * leave 3 rows, and none of them is selected.
     */
    override fun getScanList(list: List<HistoryBean>) {
        selectData.clear()
        listData.clear()
        for (historyBean in list) {
            val file = File(historyBean.path)
            if (file.exists())
                listData.add(historyBean)
        }
        Log.w("ceshi", "getScanList" + listData.size)
        adapter?.notifyDataSetChanged()
        checkStatus()
    }

    /**
     * Same existence filter as getScanList; it serves both the print and copy tabs.
     */
    override fun getPrintList(list: List<HistoryBean>) {
        selectData.clear()
        listData.clear()
        for (historyBean in list) {
            val file = File(historyBean.path)
            if (file.exists())
                listData.add(historyBean)
        }
        adapter?.notifyDataSetChanged()
        if (listData.size == 0) {
            historyView.visibility = View.GONE
            history_bar.visibility = View.GONE
            list_error.visibility = View.VISIBLE
        } else {
            historyView.visibility = View.VISIBLE
            history_bar.visibility = View.VISIBLE
            list_error.visibility = View.GONE
        }
        checkStatus()
    }

    /**
     * Requests fine and coarse location. Success and failure take the same Wi-Fi branch: connected
     * with isSetWifi leads to setLocation, connected without it to setWifi1, and not connected to
     * setWifi.
     */
    fun applicationPermissions() {
        LogUtil.v("applicationPermissions" + (Build.VERSION.SDK_INT >= 31))
        PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
            override fun onSuccess(context: Context?) {
                if (mPresenter!!.isWifiConnected(this@HistoryActivity)) {
                    if (mPresenter!!.isSetWifi()) {
                        mPresenter?.setLocation()
                    } else {
                        mPresenter?.setWifi1()
                    }
                } else {
                    mPresenter?.setWifi()
                }
            }

            override fun onFailed(context: Context?) {
                if (mPresenter!!.isWifiConnected(this@HistoryActivity)) {
                    if (mPresenter!!.isSetWifi()) {
                        mPresenter?.setLocation()
                    } else {
                        mPresenter?.setWifi1()
                    }
                } else {
                    mPresenter?.setWifi()
                }
            }
        }, arrayOf(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)))
    }

    /**
     * Forced reload of the remembered tab, so records added or deleted on other screens show up on
     * return.
     */
    override fun onRestart() {
        super.onRestart()
        select(ShareCommon.HistorySelect, true)
    }
}

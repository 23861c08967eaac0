/*
 * Scans for Bluetooth LE devices, lists them, and passes the one the user taps on to the next
 * screen. The presenter runs the scan and sends results back through dataList, which refills
 * list1, the list given to the adapter. An item click stores the chosen result in the companion
 * scanResult, in ShareCommon and in SearchDeviceUtils, then stops the scan and navigates.
 * initData, pull-to-refresh and onResume each start a scan. The first two also arm a Timer: if
 * list1 is still empty when it fires, this screen closes and the no-result screen opens. onStop
 * stops the scan and cancels that Timer.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baoyz.widget.PullRefreshLayout
import com.bumptech.glide.Glide
import com.example.model_common.AppToast
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.adapter.SearchDeviceAdapterNew
import com.zaltalor.mobileprint.modules.homePage.searchDevice.presenter.SearchDevicePresenterNew
import com.zaltalor.mobileprint.modules.homePage.searchDevice.view.ISearchDeviceView
import com.zaltalor.mobileprint.utils.BleDeviceBean
import com.zaltalor.mobileprint.utils.SearchDeviceUtils

import java.util.Timer
import java.util.TimerTask

import sharepresenter.ShareCommon

import utils.ResString

class SearchDeviceActivityNew : BaseMvpActivity<SearchDevicePresenterNew?>(), ISearchDeviceView {
    /**
     * Cleared and refilled in place, never reassigned, by dataList, the refresh listener and
     * onResume, so the adapter built from it in initView is always handed this same instance.
     */
    var list1: ArrayList<ScanResult> = ArrayList()
    var adapter: SearchDeviceAdapterNew? = null
    var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Holds at most one pending timeout, because every place that arms a new Timer cancels the
     * previous one first.
     */
    var time: Timer? = null
    override fun initView() {
        initTitle(ResString.getString(this, R.string.PT_PrinterList_Title))

        Glide.with(this).asGif().load(R.mipmap.sean).into(findViewById<ImageView>(R.id.img_search_gif))
        mPresenter = SearchDevicePresenterNew(this, this)


        adapter = SearchDeviceAdapterNew(this, list1)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter?.setHeaderView(
            LayoutInflater.from(this)
                .inflate(R.layout.recyclerview_head, findViewById<RecyclerView>(R.id.recyclerView), false)
        )

        // The clicked result is written to the shared holders before navigating, so the next
        // screen can read it.
        adapter?.setOnItemClickListener { _, _, position ->
            scanResult = list1[position]
            // Keep the previous device name when the scanned device has none
            if (!TextUtils.isEmpty(list1[position].device?.name)) {
                ShareCommon.deviceName = list1[position].device?.name
            }
            SearchDeviceUtils.getInstance().setNetDeviceBean(BleDeviceBean(list1[position]))
            StartJumpActivity.DistributionActivity(this, 0)
            mPresenter?.stopScan()
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Without a Bluetooth adapter, only a toast is shown. If Bluetooth is off, the settings
        // screen opens with request code 10, but initData still runs right away rather than
        // waiting for a result.
        findViewById<TextView>(R.id.copy).setOnClickListener {
            val bluetoothAdapter = bluetoothAdapter
            if (bluetoothAdapter == null) {
                AppToast.showToast(ResString.getString(R.string.PT_BlueToothPermission_Close))
                return@setOnClickListener
            }
            if (!bluetoothAdapter.isEnabled) {
                startActivityForResult(Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 10)
            }
            initData()
        }

        // Lets the user give up: it stops the scan, cancels the timeout, ends the refresh spinner
        // and opens the no-result screen.
        findViewById<Button>(R.id.search_error).setOnClickListener {
            mPresenter?.stopScan()
            time?.cancel()
            findViewById<PullRefreshLayout>(R.id.refresh).setRefreshing(false)
            StartJumpActivity.SearchDeviceResultNullActivity(this)
        }

        // The scan is stopped before both lists are cleared, and notifyDataSetChanged runs after
        // the clear, so the empty list is shown until new results arrive.
        findViewById<PullRefreshLayout>(R.id.refresh).setOnRefreshListener {
            mPresenter?.stopScan()
            mPresenter?.clearData()
            list1.clear()
            mPresenter?.startScan()
            adapter?.notifyDataSetChanged()
            findViewById<Button>(R.id.search_error).visibility = View.GONE
            time?.cancel()
            time = Timer()
            time?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own thread, so view changes and finish
                    // are posted to the UI thread.
                    runOnUiThread {
                        findViewById<PullRefreshLayout>(R.id.refresh).setRefreshing(false)
                        // For example, if no device has arrived 12 * 1000 = 12000 ms after a
                        // refresh, the activity finishes and the no-result screen opens.
                        if (list1.size == 0) {
                            finish()
                            StartJumpActivity.SearchDeviceResultNullActivity(this@SearchDeviceActivityNew)
                        } else {
                            adapter?.notifyDataSetChanged()
                            findViewById<ConstraintLayout>(R.id.searching).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.search_result).visibility = View.VISIBLE
                        }
                    }
                }
            }, 12 * 1000)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Replaces the whole list with the presenter's latest results. search_error becomes visible on
     * any callback, even one with an empty list.
     */
    override fun dataList(list: List<ScanResult>) {
        findViewById<ConstraintLayout>(R.id.searching).visibility = View.GONE
        findViewById<LinearLayout>(R.id.search_result).visibility = View.VISIBLE
        list1.clear()
        list1.addAll(list)
        adapter?.notifyDataSetChanged()
        findViewById<Button>(R.id.search_error).visibility = View.VISIBLE
    }


    override fun initData() {
        initTitle(ResString.getString(this, R.string.PT_PrinterList_Title))
        findViewById<LinearLayout>(R.id.BTNoOpen).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.searching).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.search_result).visibility = View.GONE
        // This first timeout is 3 * 1000 = 3000 ms, much shorter than the 12 s used after a
        // refresh.
        time?.cancel()
        time = Timer()
        time?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (list1.size == 0) {
                        finish()
                        StartJumpActivity.SearchDeviceResultNullActivity(this@SearchDeviceActivityNew)
                    } else {
                        findViewById<ConstraintLayout>(R.id.searching).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.search_result).visibility = View.VISIBLE
                    }
                }
            }
        }, 3 * 1000)
        mPresenter?.startScan()
        findViewById<TextView>(R.id.copy).text =
            ResString.getString(R.string.PT_AddDevice_BTAlreadyConnect_Btn)
    }

    /**
     * Runs every time the screen returns to the foreground, so the list starts empty again. No
     * timeout is armed here.
     */
    override fun onResume() {
        super.onResume()
        list1.clear()
        mPresenter?.clearData()
        mPresenter?.startScan()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Cancelling the Timer here stops a timeout from finishing the screen while it is in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        mPresenter?.stopScan()
        time?.cancel()
    }

    override fun show() {
        showProgressDialog("", ResString.getString(R.string.PT_Main_AddDevice_Connecting_Title))
    }

    override fun hide() {
        hideProgressDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_devicesearch_new
    }

    companion object {
        /**
         * Static, so the last tapped result stays readable by other screens after this activity
         * finishes.
         */
        var scanResult: ScanResult? = null
    }


}

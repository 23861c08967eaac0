/*
 * Shows the printers that WifiSearchPresenter finds on the local network and lets the user pick
 * one or add one by QR code. wifiConnet starts a search and posts a 10-second timeout (run). The
 * presenter then delivers results through getDataList, which cancels that timeout once a device
 * appears. The visibility of no_list_device, device_list, refresh and now_search switches between
 * the searching, list and empty states. Tapping a printer stores it as BonjourUtils' online
 * device, posts it on EventBus, opens AddDeviceActivity and closes this screen. The camera button
 * requests permission and opens the QR scanner, whose result is handled in onActivityResult.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import camera.PermissionUtils

import com.baoyz.widget.PullRefreshLayout
import com.bumptech.glide.Glide
import com.example.model_common.LogUtil
import com.example.xch.scanzxing.zxing.android.CaptureActivity
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.fragment.homePage.adapter.BejourAdapter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.presenter.WifiSearchPresenter
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.view.IWifiSearchView
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.yanzhenjie.permission.runtime.Permission

import kotlinx.android.synthetic.main.activity_wifisearch.*

import org.greenrobot.eventbus.EventBus

import sharepresenter.ShareCommon

import utils.ResString

 class WifiSearchActivity : BaseMvpActivity<WifiSearchPresenter>(), IWifiSearchView {
    /**
     * Backing list of bonjourAdapter. getDataList refills it in place, so the adapter keeps
     * pointing at the same instance.
     */
    var listBejours: ArrayList<PrintBonjour> = ArrayList<PrintBonjour>()
    var bonjourAdapter: BejourAdapter? = null
    /**
     * The previously selected printer. getDataList moves any result with the same printIp to the
     * top.
     */
    var bejour: PrintBonjour? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_wifisearch
    }

    override fun initData() {
    }

    override fun initView() {
        this.initTitle(ResString.getString(R.string.PT_LANConnect_FindPrinter_Title))
        this.mPresenter = WifiSearchPresenter(this, this)
        // Only logs the remembered printer's IP with dots replaced by dashes.
        if (BonjourUtils.getInstance().isHasDevice) {
            bejour = BonjourUtils.getInstance().onLineDevice
            var replace: String? = bejour?.printIp
            replace = replace?.replace(".", "-")
            Log.w("ceshi", "bejour111:" + replace)
        }
        bonjourAdapter = BejourAdapter(listBejours);
        listView1.adapter = bonjourAdapter
        listView1.divider = null

        val imageView: ImageView = findViewById(R.id.img_search_gif)
        Glide.with(this as FragmentActivity)
            .asGif()
            .load(R.mipmap.sean)
            .into(imageView)
        // The selection is stored in the BonjourUtils singleton before AddDeviceActivity starts,
        // so that screen can read it.
        listView1.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                bejour = listBejours.get(position)
                BonjourUtils.getInstance().onLineDevice = listBejours.get(position)
                EventBus.getDefault().post(bejour)
                val intent = Intent(this, AddDeviceActivity::class.java)
                startActivity(intent)
                this@WifiSearchActivity.finish()
            }
        add_device.setOnClickListener(View.OnClickListener {
            SearchDeviceUtils.getInstance().clean()
            mPresenter?.setLocation()
        })
        copy.text = ResString.getString(R.string.PT_AddDevice_WLANAlreadyConnect_Btn)
        copy.setOnClickListener(View.OnClickListener {
            // If Wi-Fi is off, the system Wi-Fi settings open with request code 10, and
            // onActivityResult searches again on return. A search also starts right away either
            // way.
            if (!mPresenter!!.isWifiConnected(this)) {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivityForResult(intent, 10)
            }
            wifiConnet()
        })
        refresh.setOnRefreshListener(PullRefreshLayout.OnRefreshListener {

            // Refreshes, then after 5 s stops the spinner. An empty list switches to the empty
            // state. Otherwise the list is shown and the pending 10-second timeout is cancelled.
            mPresenter!!.refreshData()
            handler.postDelayed({
                refresh.setRefreshing(false)
                if (listBejours.size == 0) {
                    no_list_device.visibility = View.VISIBLE
                    device_list.visibility = View.VISIBLE
                    refresh.visibility = View.GONE
                } else {
                    device_list.visibility = View.VISIBLE
                    no_list_device.visibility = View.GONE
                    refresh.visibility = View.VISIBLE
                    bonjourAdapter?.notifyDataSetChanged();
                    handler.removeCallbacks(run);
                }

            }, 5000)
        })

        wifiConnet()
        scan_device_img.setOnClickListener(View.OnClickListener {
            // 调用包含权限申请逻辑的方法

            PermissionUtils.applicationPermissions(
                this, object : PermissionUtils.PermissionListener {

                    override fun onSuccess(context: Context?) {
                        StartJumpActivity.CaptureActivity(this@WifiSearchActivity)
                    }

                    override fun onFailed(context: Context?) {


                    }
                }, Permission.Group.CAMERA
            )


        })

    }

    var handler: Handler = Handler()
    /**
     * Timeout body. It shows the empty state and hides the searching indicator only if nothing has
     * arrived. Hiding now_search lets later empty results in getDataList switch to the empty
     * state.
     */
    var run: Runnable = Runnable {
        if (listBejours.size == 0) {
            no_list_device.visibility = View.VISIBLE
            device_list.visibility = View.VISIBLE
            refresh.visibility = View.GONE
            now_search.visibility = View.GONE

        }
    }

    /**
     * Each call posts its own run 10000 ms later. getDataList with a non-empty list, or the
     * refresh path, removes it.
     */
    fun wifiConnet() {
        search_linear.visibility = View.VISIBLE
        linear1.visibility = View.GONE
        mPresenter?.startSearch()

        handler.postDelayed(run, 10000)
    }

    /**
     * Wrapped in runOnUiThread because it touches views and the adapter.
     */
    override fun getDataList(list: MutableList<PrintBonjour>) {
        runOnUiThread {
            if (list.size > 0) {
                for (i in 0 until list.size) {
                    if (bejour != null && bejour!!.printIp.equals(list.get(i).printIp)) {
                        list.add(0, list.removeAt(i))
                        break
                    }
                }
                now_search.visibility = View.GONE
                device_list.visibility = View.VISIBLE
                no_list_device.visibility = View.GONE
                refresh.visibility = View.VISIBLE
                listBejours.clear()
                listBejours.addAll(list)
                bonjourAdapter?.notifyDataSetChanged();
                handler.removeCallbacks(run);
            } else if (now_search.visibility == View.GONE) {
                device_list.visibility = View.VISIBLE
                no_list_device.visibility = View.VISIBLE
                refresh.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including the first start, so the list is refreshed
        // each time.
        mPresenter!!.refreshData()


    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending callbacks so they never touch views after destroy.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /** 处理扫描结果 */
        if (requestCode == CaptureActivity.REQUEST_CODE_SCAN && resultCode === Activity.RESULT_OK) {
            if (null != data) {
                val result = data.getStringExtra(CaptureActivity.DECODED_CONTENT_KEY) as String
                LogUtil.v("$result========")
                ShareCommon.scanResult = result
                StartJumpActivity.DistributionActivity(this, 1)
                val mBitmap =
                    data.getParcelableExtra<Bitmap>(CaptureActivity.DECODED_BITMAP_KEY)
            }
        }
        // Return from the Wi-Fi settings opened by the copy button.
        if (requestCode == 10) {
            wifiConnet()
        }
    }
}

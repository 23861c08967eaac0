/*
 * Lists nearby Bluetooth LE devices and lets the user either pick one or start a QR-code scan.
 * initView creates the presenter and adapter and wires every click handler. initData starts the
 * presenter's scan, and the presenter hands results back through dataList, which refills list1 and
 * refreshes the adapter. Tapping a row stores the chosen ScanResult in the companion field and
 * SearchDeviceUtils, opens the distribution screen and stops the scan. Decoded QR text returns
 * through onActivityResult and goes to the presenter's getResult. onStop also stops the scan.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import camera.PermissionUtils
import com.bumptech.glide.Glide
import com.example.model_common.AppToast
import com.example.model_common.LogUtil
import com.example.xch.scanzxing.zxing.android.CaptureActivity
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.adapter.SearchDeviceAdapter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.presenter.SearchDevicePresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.view.ISearchDeviceView
import com.zaltalor.mobileprint.utils.BleDeviceBean
import com.zaltalor.mobileprint.utils.SearchDeviceUtils
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_searchdevice.*
import sharepresenter.ShareCommon
import utils.ResString

class SearchDeviceActivity : BaseMvpActivity<SearchDevicePresenter>(), ISearchDeviceView {

    /**
     * Backing list shared with the adapter. dataList clears and refills it in place so the adapter
     * keeps the same reference, and the delayed visibility checks read its size.
     */
    var list1 = ArrayList<ScanResult>()
    var adapter: SearchDeviceAdapter? = null
    /**
     * Null when the device has no Bluetooth adapter; the copy button checks for that before using
     * it.
     */
    var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    override fun initView() {
        initTitle(ResString.getString(this, R.string.PT_PrinterList_Title))
        scan_device_img.visibility = View.VISIBLE
        // The presenter is only created here, so initData reaches startScan only after initView
        // has run; before that, mPresenter?. skips the call.
        mPresenter = SearchDevicePresenter(this, this)
        adapter = SearchDeviceAdapter(list1)// 创建适配器
        listView.adapter = adapter// listView设置适配器
        val searchGif = findViewById<View>(R.id.img_search_gif) as ImageView
        Glide.with(this).asGif().load(R.mipmap.sean).into(searchGif)
        //设备列表的点击监听
        listView.setOnItemClickListener { _, _, i, _ ->
            //点击了当前测列表中的列表项
            scanResult = list1[i]
            val result: ScanResult? = list1[i]
            val deviceName = result?.getDevice()?.getName()
            // The shared device name is only overwritten when the tapped device reports a
            // non-empty name, so a nameless device leaves any earlier value in place.
            if (!TextUtils.isEmpty(deviceName)) {
                ShareCommon.deviceName = list1[i]?.device?.name
            }
            SearchDeviceUtils.getInstance().setNetDeviceBean(BleDeviceBean(list1[i]))
            StartJumpActivity.DistributionActivity(this, 0)
            mPresenter?.stopScan()
        }


        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                LogUtil.v("scrollState$scrollState")
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
            ) {
                LogUtil.v("firstVisibleItem$firstVisibleItem")
            } //滚动中

        })

        scan.setOnClickListener {

            // Opens the QR scanner only once the camera permission group is granted; on refusal
            // nothing happens. The same handler is repeated for scan_device_img, scan_device and
            // search.
            PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context?) {
                    StartJumpActivity.CaptureActivity(this@SearchDeviceActivity)
                }

                override fun onFailed(context: Context?) {
                }
            }, Permission.Group.CAMERA)

        }

        scan_device_img.setOnClickListener {
            PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context?) {
                    StartJumpActivity.CaptureActivity(this@SearchDeviceActivity)
                }

                override fun onFailed(context: Context?) {
                }
            }, Permission.Group.CAMERA)
        }
        scan_device.setOnClickListener {
            PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context?) {
                    StartJumpActivity.CaptureActivity(this@SearchDeviceActivity)
                }

                override fun onFailed(context: Context?) {
                }
            }, Permission.Group.CAMERA)

        }

        ///------手动配置
        PT_Main_AddDevice_OtherNet.setOnClickListener {
            // Shows the found-devices block at once, then after 10 seconds swaps to the no-device
            // block if list1 is still empty, for example when no dataList call has delivered
            // results by then.
            linear2.visibility = View.VISIBLE
            linear4.visibility = View.GONE
            Handler().postDelayed({
                if (list1.size == 0) { //--搜索不到
                    linear4.visibility = View.VISIBLE ///---没有搜索到设备模块
                    linear2.visibility = View.GONE
                } else { ///--有搜索到设备模块
                    linear2.visibility = View.VISIBLE
                    linear4.visibility = View.GONE
                }
            }, 10000)

        }

        ///------查找设备-----
        search.setOnClickListener {
            PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context?) {
                    StartJumpActivity.CaptureActivity(this@SearchDeviceActivity)
                }

                override fun onFailed(context: Context?) {
                }
            }, Permission.Group.CAMERA)
        }

        copy.setOnClickListener { ///----打开系统蓝牙方法
            if (bluetoothAdapter == null) { ///--蓝牙设备不可用
                AppToast.showToast(ResString.getString(R.string.PT_BlueToothPermission_Close))
                return@setOnClickListener
            }
            // When Bluetooth is off, the user is sent to the system settings with request code 10,
            // and onActivityResult re-runs initData for that code. initData below also runs right
            // away in either case.
            if (!bluetoothAdapter!!.isEnabled) { //---从当前Activity 跳转到系统蓝牙设置,    10 为请求码
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivityForResult(intent, 10)
            }
            ///---刷新设备
            initData()
        }

    }

    /**
     * 数据
     */
    override fun dataList(list: List<ScanResult>) {
        ///--查找设备列表 初始化
        linear10.visibility = View.GONE // 正在搜索
        linear1.visibility = View.VISIBLE // 查找设备列表
        linear.visibility = View.GONE ///--已搜索到的设备数量
        // An empty result list shows the no-device block; any other list shows the found-devices
        // block.
        if (list.size == 0) { //--搜索不到
            linear4.visibility = View.VISIBLE ///---没有搜索到设备模块
            linear2.visibility = View.GONE
        } else { ///--有搜索到设备模块
            linear4.visibility = View.GONE
            linear2.visibility = View.VISIBLE
        }
        list1.clear()
        list1.addAll(list)
        adapter?.notifyDataSetChanged()

    }

    ///-----二维码扫描结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the QR scanner is handled. The decoded text is kept in
        // ShareCommon.scanResult and passed to the presenter.
        if (requestCode == CaptureActivity.REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                val content = data.getStringExtra(CaptureActivity.DECODED_CONTENT_KEY) as String
                ShareCommon.scanResult = content
                mPresenter?.getResult(content)
                val bitmap = data.getParcelableExtra<Bitmap>(CaptureActivity.DECODED_BITMAP_KEY)
            }
        }

        // Any return from the Bluetooth settings screen restarts the search, whatever its result
        // code.
        if (requestCode == 10) {
            initData()
        }
    }


    override fun initData() {
        initTitle(ResString.getString(this, R.string.PT_PrinterList_Title))
        linear6.visibility = View.GONE
        ///---正在搜索 / 搜索设备
        linear2.visibility = View.VISIBLE
        // After 20 seconds the view settles on the no-device block if list1 is still empty, and on
        // the found-devices block otherwise. Each call to initData posts another such check.
        Handler().postDelayed({
            if (list1.size == 0) { //--搜索不到
                linear4.visibility = View.VISIBLE ///---没有搜索到设备模块
                linear2.visibility = View.GONE
            } else { ///--有搜索到设备模块
                linear2.visibility = View.VISIBLE
                linear4.visibility = View.GONE
            }
        }, 20 * 1000L)

        mPresenter?.startScan()
        copy.text = ResString.getString(R.string.PT_AddDevice_BTAlreadyConnect_Btn)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_searchdevice
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onStop() {
        super.onStop()
        // Scanning stops whenever the activity is no longer visible, and onResume does not restart
        // it; only initData calls startScan.
        mPresenter?.stopScan()
    }


    override fun show() {
        // Shows a progress dialog with an empty title and the connecting message; hide dismisses
        // it.
        showProgressDialog("", ResString.getString(R.string.PT_Main_AddDevice_Connecting_Title))
    }

    override fun hide() {
        hideProgressDialog()
    }

    companion object {
        /**
         * Last tapped ScanResult, held at class level; it stays null until a row is tapped.
         */
        var scanResult: ScanResult? = null
    }

}

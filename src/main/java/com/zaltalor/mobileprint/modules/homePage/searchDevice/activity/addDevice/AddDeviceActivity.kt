/*
 * Shows the add-device result screen and routes the user back to MainActivity. initView stores the
 * "series" extra in the shared ShareCommon.deviceName, caches BonjourUtils' online device, and
 * changes the title and button texts when that device reports isForiegnBLE. The confirm button
 * posts the online device and a Picture event on EventBus, then starts MainActivity.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.main.MainActivity
import com.zaltalor.mobileprint.modules.homePage.picture.Picture
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.presenter.AddDevicePresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.view.IAddDeviceView

import org.greenrobot.eventbus.EventBus

import sharepresenter.ShareCommon

import utils.ResString

/**
 * 添加设备结果页面
 *
 *
 * 可能是蓝牙配网返回的结果
 */
class AddDeviceActivity : BaseMvpActivity<AddDevicePresenter>(), IAddDeviceView {
    /**
     * Snapshot of BonjourUtils' online device taken in initView; the click handler tests this
     * cached value for isForiegnBLE but posts whatever onLineDevice is at click time.
     */
    var bonjour: PrintBonjour? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_adddevice
    }

    override fun initView() {
        initTitle("")
        var name: String? = intent.getStringExtra("series")
        if (name != null) ShareCommon.deviceName = name
        findViewById<TextView>(R.id.copy).text = ResString.getString(R.string.PT_Complete_Btn)
        bonjour = BonjourUtils.getInstance().onLineDevice
        if (bonjour != null && bonjour!!.isForiegnBLE) {
            findViewById<TextView>(R.id.tv_addSuccess).text =
                ResString.getString(R.string.PT_Main_AddDevice_RouterInfoSent_Title)
            findViewById<TextView>(R.id.copy).text = ResString.getString(R.string.PT_OK)
        }
        findViewById<ConstraintLayout>(R.id.layout_goto_wx).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linear).visibility = View.GONE
        // bonjour may be null here, in which case getModeType receives null; the !! throws if
        // getModeType returns null.
        findViewById<ImageView>(R.id.deviceImage)
            .setImageResource(BaseData.getModeType(bonjour?.printName)!!)
        Log.w("ceshi", "ShareCommon.deviceName):" + ShareCommon.deviceName)
        name = ResString.getString(R.string.PT_Main_AddDevice_AddPrinterSuccess_Tips)
        // TextUtils.isEmpty covers both null and empty names, and in either case the %s
        // placeholder is simply removed from the tip.
        name = if (!TextUtils.isEmpty(ShareCommon.deviceName)) {
            name.replace("%s", ShareCommon.deviceName)
        } else {
            name.replace("%s", "")
        }
        findViewById<ImageView>(R.id.devicePicture)
            .setImageResource(BaseData.getModeType(ShareCommon.deviceName)!!)
        findViewById<TextView>(R.id.printName).text = name
        findViewById<TextView>(R.id.copy).setOnClickListener {
            if (BonjourUtils.getInstance().isHasDevice) {
                EventBus.getDefault().post(BonjourUtils.getInstance().onLineDevice)
            }
            val intent = Intent(this@AddDeviceActivity, MainActivity::class.java)
            // BLE devices send Picture(5) and add the needShow flag to the MainActivity intent;
            // all others send Picture(4) with no extra.
            if (bonjour != null && bonjour!!.isForiegnBLE) {
                EventBus.getDefault().post(Picture(5))
                intent.putExtra("needShow", true)
            } else {
                EventBus.getDefault().post(Picture(4))
            }
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.back).setOnClickListener { v -> onBackPressed() }
    }

    override fun initData() {}
    /**
     * Back always opens MainActivity instead of the default behaviour, because super.onBackPressed
     * is not called.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@AddDeviceActivity, MainActivity::class.java))
    }
}

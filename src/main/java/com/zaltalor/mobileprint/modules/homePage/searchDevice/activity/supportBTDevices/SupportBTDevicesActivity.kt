/*
 * Lists supported Bluetooth devices in a three-column grid. `initView` sets the title and then
 * fills the `RecyclerView` with entries from `BaseData.getSupportBTDevice` through
 * `SupportBTDevicesAdapter`. The back icon and the system back action both close the screen. The
 * data and show/hide hooks are left empty.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.adapter.SupportBTDevicesAdapter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.presenter.SupportBTDevicesPresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.view.ISupportBTDeviceslView

import utils.ResString

class SupportBTDevicesActivity : BaseMvpActivity<SupportBTDevicesPresenter>(),ISupportBTDeviceslView {
    override fun getLayoutId(): Int {
        return R.layout.activity_supportbtdevices
    }

    override fun initData() {

    }

    override fun initView() {
        initTitle(ResString.getString(R.string.PT_Discriminate_SupportBluetooth_Title))
        // Three columns per row: with 7 entries, the grid shows rows of 3, 3 and 1.
        findViewById<RecyclerView>(R.id.rv_supportBTDevices).layoutManager = GridLayoutManager(this,3)
        // The list may be null and is passed to the adapter unchanged.
        val data: MutableList<HomePageEntity>? = BaseData.getSupportBTDevice(this)
        val adapter = SupportBTDevicesAdapter(this,R.layout.item_supportbtdevices,data)
        findViewById<RecyclerView>(R.id.rv_supportBTDevices).adapter = adapter
        // The toolbar back icon goes through `onBackPressed`, so both exits share one path.
        findViewById<ImageView>(R.id.back).setOnClickListener{
            onBackPressed()
        }
    }

    override fun show() {

    }

    override fun hide() {

    }

    /**
     * Calls `finish()` directly instead of the superclass handler.
     */
    override fun onBackPressed() {
        finish()
    }

}

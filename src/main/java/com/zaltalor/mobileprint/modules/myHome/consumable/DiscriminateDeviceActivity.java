/*
 * Shows the supported Bluetooth devices from BaseData.getSupportBTDevice in a titled grid, each
 * drawn by SupportBTDevicesAdapter with the item_discriminate_devices layout. All setup happens in
 * initView, and initData does nothing.
 */
package com.zaltalor.mobileprint.modules.myHome.consumable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.adapter.SupportBTDevicesAdapter;

import java.util.List;

import utils.ResString;

public class DiscriminateDeviceActivity extends BaseMvpActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_discriminate_devices;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_DirectPrinter_Difference_Title));

        RecyclerView supportBTDevices = findViewById(com.mg.mobileapp.R.id.rv_supportBTDevices);
        // Three columns per row. The adapter gets the whole list at once, and the grid is not
        // refreshed after that here.
        GridLayoutManager layout = new GridLayoutManager(this,3);
        supportBTDevices.setLayoutManager(layout);

        List<HomePageEntity> entityList = BaseData.getSupportBTDevice(this);

        SupportBTDevicesAdapter devicesAdapter = new SupportBTDevicesAdapter(this,R.layout.item_discriminate_devices,entityList);
        supportBTDevices.setAdapter(devicesAdapter);


    }

    @Override
    public void initData() {

    }
}

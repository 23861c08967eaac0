package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View of the supported-Bluetooth-printers screen: show and hide its busy state.
 */
public interface ISupportBTDeviceslView extends IBaseView {
    void show();

    void hide();
}

/*
 * Declares what a device-search screen must do: show itself, hide itself and accept a list of
 * Bluetooth LE scan results.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.view;

import android.bluetooth.le.ScanResult;

import com.zaltalor.mobileprint.base.IBaseView;

import java.util.List;

public interface ISearchDeviceView extends IBaseView {
    void show();
    void hide();
    void dataList(List<ScanResult> scanResults);
}

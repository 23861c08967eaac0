package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.view.ISupportBTDeviceslView;

/**
 * Takes all behaviour from BasePresenter, with the view typed as ISupportBTDeviceslView.
 */
public class SupportBTDevicesPresenter extends BasePresenter<ISupportBTDeviceslView> {

}

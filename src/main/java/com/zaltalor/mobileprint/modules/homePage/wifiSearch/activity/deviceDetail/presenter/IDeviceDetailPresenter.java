/*
 * Extends IBasePresenter and adds no methods for DeviceDetailPresenter to implement.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IDeviceDetailPresenter extends IBasePresenter {
}

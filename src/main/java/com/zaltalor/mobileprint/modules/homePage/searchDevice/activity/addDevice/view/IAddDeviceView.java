package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * Adds no methods to IBaseView; AddDevicePresenter is typed to it.
 */
public interface IAddDeviceView extends IBaseView {

}

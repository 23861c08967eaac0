/*
 * Declares the device-search presenter contract, adding no members beyond IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface ISearchDevicePresenter extends IBasePresenter {
}

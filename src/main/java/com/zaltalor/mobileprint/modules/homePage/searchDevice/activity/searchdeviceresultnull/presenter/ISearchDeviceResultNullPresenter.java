/*
 * Presenter contract adding nothing to what IBasePresenter declares.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface ISearchDeviceResultNullPresenter extends IBasePresenter {
}

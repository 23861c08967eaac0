/*
 * Extends IBasePresenter and adds no methods, so WifiSearchPresenter's public methods stand
 * outside it.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IWifiSearchPresenter extends IBasePresenter {
}

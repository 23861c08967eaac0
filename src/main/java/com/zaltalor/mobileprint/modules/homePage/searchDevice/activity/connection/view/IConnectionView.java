package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * Adds no methods to IBaseView; ConnectionPresenter is typed to it.
 */
public interface IConnectionView extends IBaseView {

}

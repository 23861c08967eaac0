package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection.view.IConnectionView;

/**
 * Takes all behaviour from BasePresenter, with the view typed as IConnectionView.
 */
public class ConnectionPresenter extends BasePresenter<IConnectionView> {

}

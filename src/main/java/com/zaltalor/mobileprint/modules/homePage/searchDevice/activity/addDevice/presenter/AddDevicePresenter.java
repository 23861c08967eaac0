package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.view.IAddDeviceView;

/**
 * Takes all behaviour from BasePresenter, with the view typed as IAddDeviceView.
 */
public class AddDevicePresenter extends BasePresenter<IAddDeviceView> {

}

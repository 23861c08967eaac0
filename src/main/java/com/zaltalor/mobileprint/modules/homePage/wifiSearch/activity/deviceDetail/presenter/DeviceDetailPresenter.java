/*
 * Ties BasePresenter to IDeviceDetailView and IDeviceDetailPresenter and declares no members, so
 * every behavior it has is inherited.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.view.IDeviceDetailView;

public class DeviceDetailPresenter extends BasePresenter<IDeviceDetailView> implements IDeviceDetailPresenter {

}

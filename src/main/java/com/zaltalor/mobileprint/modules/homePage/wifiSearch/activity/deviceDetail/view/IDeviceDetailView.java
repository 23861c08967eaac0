/*
 * Extends IBaseView and adds no methods for a device detail view to implement.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IDeviceDetailView extends IBaseView {

}

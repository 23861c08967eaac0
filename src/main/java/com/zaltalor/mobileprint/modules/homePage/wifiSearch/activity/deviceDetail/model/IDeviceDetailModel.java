/*
 * Declares an empty interface, implemented by DeviceDetailModel, with no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.model;

public interface IDeviceDetailModel {
}

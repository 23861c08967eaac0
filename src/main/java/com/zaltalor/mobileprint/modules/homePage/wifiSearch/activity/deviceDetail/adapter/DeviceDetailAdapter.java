/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.adapter;

public class DeviceDetailAdapter {
}

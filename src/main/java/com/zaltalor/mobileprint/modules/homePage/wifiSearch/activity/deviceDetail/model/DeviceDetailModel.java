/*
 * Joins BaseModel to IDeviceDetailModel and adds no members of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class DeviceDetailModel extends BaseModel implements IDeviceDetailModel {

}

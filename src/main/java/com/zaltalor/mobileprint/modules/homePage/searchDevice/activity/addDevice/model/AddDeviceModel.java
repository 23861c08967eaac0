/*
 * Model class that adds no members of its own; it only inherits BaseModel and implements
 * IAddDeviceModel.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class AddDeviceModel extends BaseModel implements IAddDeviceModel {

}

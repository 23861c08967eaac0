/*
 * Interface that declares no methods, so it imposes nothing on implementers.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.model;

public interface IAddDeviceModel {

}

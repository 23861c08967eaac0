/*
 * Declares an empty model interface that SearchDeviceModel implements, adding no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.model;

public interface ISearchDeviceModel {

}

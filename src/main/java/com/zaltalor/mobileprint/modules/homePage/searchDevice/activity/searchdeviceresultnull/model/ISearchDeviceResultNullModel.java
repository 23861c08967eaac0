/*
 * Empty interface; both model classes in this code implement it.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.model;

public interface ISearchDeviceResultNullModel {
}

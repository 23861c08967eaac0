/*
 * Declares an empty interface, implemented by WifiSearchModel, with no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.model;

public interface IWifiSearchModel {
}

/*
 * Joins BaseModel to IWifiSearchModel and adds no members of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class WifiSearchModel extends BaseModel implements IWifiSearchModel {

}

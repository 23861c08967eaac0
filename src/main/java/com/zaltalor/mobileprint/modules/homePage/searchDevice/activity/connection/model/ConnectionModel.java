/*
 * Model class that adds no members; it only inherits BaseModel and implements IConnectionModel.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ConnectionModel extends BaseModel implements IConnectionModel {

}

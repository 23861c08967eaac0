/*
 * Model that only keeps the Activity passed in; it extends BaseModel and implements the
 * empty-result model interface instead of one of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.model;

import android.app.Activity;

import com.zaltalor.mobileprint.base.BaseModel;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.model.ISearchDeviceResultNullModel;

public class SupportBTDevicesModel extends BaseModel implements ISearchDeviceResultNullModel {

    Activity activity;
    public SupportBTDevicesModel(Activity activity) {
        this.activity = activity;
    }
}

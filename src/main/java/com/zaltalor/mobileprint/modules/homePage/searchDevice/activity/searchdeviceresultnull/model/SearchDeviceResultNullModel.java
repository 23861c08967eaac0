/*
 * Model that only stores the Activity it is constructed with, on top of BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.model;

import android.app.Activity;

import com.zaltalor.mobileprint.base.BaseModel;

public class SearchDeviceResultNullModel extends BaseModel implements ISearchDeviceResultNullModel {

    Activity activity;
    public SearchDeviceResultNullModel(Activity activity) {
        this.activity = activity;
    }
}

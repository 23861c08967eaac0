/*
 * Empty crop model; all behavior comes from BaseModel and ICropModel.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class CropModel extends BaseModel implements ICropModel {
}

/*
 * Picture-selection model that adds nothing beyond BaseModel and ISeletePictureModel.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class SeletePictureModel extends BaseModel implements ISeletePictureModel {
}

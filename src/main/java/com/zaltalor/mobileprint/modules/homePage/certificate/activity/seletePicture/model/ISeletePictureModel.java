package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.model;

/**
 * Model type of the picture picker; it declares no methods.
 */
public interface ISeletePictureModel {
}

package com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.model;

/**
 * Model type of the crop screen; it declares no methods.
 */
public interface ICropModel {
}

package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.model;

/**
 * Model type of the copy preview screen; it declares no methods.
 */
public interface ICopyPreviewModel {
}

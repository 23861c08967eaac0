package com.zaltalor.mobileprint.modules.homePage.certificate.activity.certificateFunc.model;

/**
 * Model type of the certificate function screen; it declares no methods.
 */
public interface ICertificateFuncModel {
}

package com.zaltalor.mobileprint.modules.homePage.certificate.model;

/**
 * Model type of the certificate module; it declares no methods.
 */
public interface ICertificateModel {
}

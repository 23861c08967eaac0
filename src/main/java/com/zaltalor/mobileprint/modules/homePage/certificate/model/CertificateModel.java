/*
 * Certificate module model; adds no members beyond BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class CertificateModel extends BaseModel implements ICertificateModel {
}

/*
 * Declares no members; all behavior comes from BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.certificateFunc.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class CertificateFuncModel extends BaseModel implements ICertificateFuncModel {

}

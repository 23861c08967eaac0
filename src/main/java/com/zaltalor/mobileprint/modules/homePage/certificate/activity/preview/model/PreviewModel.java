/*
 * Empty preview model; behavior comes entirely from BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class PreviewModel extends BaseModel implements IPreviewModel {

}

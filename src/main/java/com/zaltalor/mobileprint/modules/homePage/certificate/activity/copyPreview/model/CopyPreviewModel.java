/*
 * Adds nothing of its own to BaseModel and its interface.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class CopyPreviewModel extends BaseModel implements ICopyPreviewModel {

}

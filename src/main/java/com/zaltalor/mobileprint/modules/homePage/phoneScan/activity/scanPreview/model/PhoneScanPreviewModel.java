/*
 * Model class that takes all its behaviour from BaseModel and adds nothing.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class PhoneScanPreviewModel extends BaseModel implements IPhoneScanPreviewModel
{
}

/*
 * Scan preview model that adds nothing to BaseModel and IScanPreviewModel.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ScanPreviewModel extends BaseModel implements  IScanPreviewModel {
}

/*
 * Adds nothing to BaseModel; it only marks it as an IScannerModel.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ScannerModel extends BaseModel implements IScannerModel {
}

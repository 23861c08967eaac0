/*
 * Empty model for the scan history screen, with behaviour only from BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ScanHistoryModel extends BaseModel implements IScanHistoryModel {
}

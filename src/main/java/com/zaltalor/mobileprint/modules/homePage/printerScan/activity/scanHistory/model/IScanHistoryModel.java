/*
 * Empty model contract for the scan history screen; it declares no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.model;

public interface IScanHistoryModel {
}

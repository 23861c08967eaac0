/*
 * Declares the scan preview model contract, which has no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.model;

public interface IScanPreviewModel {
}

/*
 * Declares an empty class for the scan preview screen, with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.adapter;

public class ScanPreviewAdapter {
}

/*
 * An empty public class with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.adapter;

public class PhoneScanPreviewAdapter {
}

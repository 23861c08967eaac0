/*
 * Marker interface with no methods, implemented by PhoneScanPreviewModel.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.model;

public interface IPhoneScanPreviewModel
{
}

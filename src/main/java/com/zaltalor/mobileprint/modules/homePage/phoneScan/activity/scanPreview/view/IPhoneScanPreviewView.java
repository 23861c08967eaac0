/*
 * Declares the view contract for the phone scan preview screen, adding nothing to IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IPhoneScanPreviewView extends IBaseView {
}

/*
 * Declares the view contract the phone scan presenter drives, adding nothing to IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IPhoneScanView extends IBaseView {
}

package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * Adds no methods to IBaseView; ScannerPresenter is typed to it.
 */
public interface IScannerView extends IBaseView {

}

package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

/**
 * Adds nothing to IBasePresenter; it gives ScannerPresenter its own type.
 */
public interface IScannerPresenter extends IBasePresenter {
}

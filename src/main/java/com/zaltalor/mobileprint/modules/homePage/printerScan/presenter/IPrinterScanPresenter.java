/*
 * Presenter contract that adds no methods beyond those of IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPrinterScanPresenter extends IBasePresenter {
}

/*
 * Scan preview presenter contract, adding no methods to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IScanPreviewPresenter extends IBasePresenter{
}

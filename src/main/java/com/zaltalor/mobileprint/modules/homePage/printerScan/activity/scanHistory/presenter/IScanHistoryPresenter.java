/*
 * Presenter contract for scan history; it adds nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IScanHistoryPresenter extends IBasePresenter {


}

/*
 * Extends IBasePresenter without adding methods; SuccessfulPresenter implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface ISuccessfulPresenter extends IBasePresenter {

}

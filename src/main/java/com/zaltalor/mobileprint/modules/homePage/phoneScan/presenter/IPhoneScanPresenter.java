/*
 * Declares the presenter contract for phone scan, adding nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPhoneScanPresenter extends IBasePresenter {
}

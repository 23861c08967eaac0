/*
 * Empty presenter contract for the print screen, adding nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPrintPresenter extends IBasePresenter {
}

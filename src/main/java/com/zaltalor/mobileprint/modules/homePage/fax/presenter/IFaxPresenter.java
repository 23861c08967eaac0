/*
 * Presenter contract that adds nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IFaxPresenter extends IBasePresenter {

}

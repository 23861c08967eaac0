/*
 * Presenter contract that adds nothing to IBasePresenter; InputPhonePresenter implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IInputPhonePresenter extends IBasePresenter {

}

/*
 * Presenter bound to IInputPhoneView through BasePresenter's type parameter; it adds no behaviour
 * beyond BasePresenter and the empty IInputPhonePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.view.IInputPhoneView;

public class InputPhonePresenter extends BasePresenter<IInputPhoneView> implements IInputPhonePresenter {

}

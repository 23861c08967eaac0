/*
 * View contract adding nothing to IBaseView; InputPhonePresenter is parameterised with it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IInputPhoneView extends IBaseView {

}

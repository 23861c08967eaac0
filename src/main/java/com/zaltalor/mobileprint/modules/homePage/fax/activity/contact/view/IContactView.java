/*
 * View contract adding nothing to IBaseView; ContactPresenter is parameterised with it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IContactView extends IBaseView {

}

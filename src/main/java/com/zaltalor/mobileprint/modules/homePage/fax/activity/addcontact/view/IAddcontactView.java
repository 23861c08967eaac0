/*
 * View contract adding nothing to IBaseView; AddcontactPresenter is parameterised with it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IAddcontactView extends IBaseView {

}

/*
 * Presenter contract that adds nothing to IBasePresenter; AddcontactPresenter implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IAddcontactPresenter extends IBasePresenter {

}

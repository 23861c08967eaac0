/*
 * Presenter contract that adds nothing to IBasePresenter; ContactPresenter implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IContactPresenter extends IBasePresenter {

}

/*
 * Presenter bound to IAddcontactView through BasePresenter's type parameter; it adds no behaviour
 * beyond BasePresenter and the empty IAddcontactPresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.view.IAddcontactView;

public class AddcontactPresenter extends BasePresenter<IAddcontactView> implements IAddcontactPresenter {

}

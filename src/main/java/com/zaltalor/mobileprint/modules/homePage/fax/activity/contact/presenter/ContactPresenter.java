/*
 * Presenter bound to IContactView through BasePresenter's type parameter; it adds no behaviour
 * beyond BasePresenter and the empty IContactPresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.view.IContactView;

public class ContactPresenter extends BasePresenter<IContactView> implements IContactPresenter {

}

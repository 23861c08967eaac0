/*
 * Presenter bound to IPrintAttributesView through BasePresenter's type parameter; it adds no
 * members, so all behaviour comes from BasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.view.IPrintAttributesView;

public class PrintAttributesPresenter extends BasePresenter<IPrintAttributesView> implements IPrintAttributesPresenter {
}

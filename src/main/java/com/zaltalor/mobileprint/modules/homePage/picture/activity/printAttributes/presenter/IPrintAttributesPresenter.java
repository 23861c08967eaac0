/*
 * Presenter contract for print attributes, adding nothing beyond IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPrintAttributesPresenter extends IBasePresenter {

}

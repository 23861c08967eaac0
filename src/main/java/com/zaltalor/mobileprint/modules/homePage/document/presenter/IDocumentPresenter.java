/*
 * Presenter contract for the document screen that adds nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.document.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IDocumentPresenter extends IBasePresenter {

}

/*
 * Presenter contract for WenPresenter that declares nothing beyond IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IWenPresenter extends IBasePresenter {

}

/*
 * Marker interface for the picture presenter; adds nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPicturePresenter extends IBasePresenter {
}

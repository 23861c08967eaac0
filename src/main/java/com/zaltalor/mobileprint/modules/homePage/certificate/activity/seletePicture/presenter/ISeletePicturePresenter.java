package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

/**
 * Presenter type of the picture picker; it adds nothing to IBasePresenter.
 */
public interface ISeletePicturePresenter extends IBasePresenter {
}

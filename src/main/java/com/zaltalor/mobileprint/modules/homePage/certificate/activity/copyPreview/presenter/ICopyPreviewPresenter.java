package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

/**
 * Presenter type of the copy preview screen; it adds nothing to IBasePresenter.
 */
public interface ICopyPreviewPresenter extends IBasePresenter {
}

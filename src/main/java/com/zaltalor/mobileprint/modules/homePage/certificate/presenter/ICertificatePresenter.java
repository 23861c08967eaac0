package com.zaltalor.mobileprint.modules.homePage.certificate.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

/**
 * Presenter type of the ID-card camera screen; it adds nothing to IBasePresenter.
 */
public interface ICertificatePresenter extends IBasePresenter {
}

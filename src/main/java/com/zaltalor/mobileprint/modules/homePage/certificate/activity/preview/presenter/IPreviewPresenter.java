/*
 * Empty preview presenter contract; adds nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPreviewPresenter extends IBasePresenter {
}

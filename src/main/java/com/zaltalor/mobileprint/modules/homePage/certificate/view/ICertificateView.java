package com.zaltalor.mobileprint.modules.homePage.certificate.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View of the ID-card camera screen; it adds nothing beyond IBaseView.
 */
public interface ICertificateView extends IBaseView {
}

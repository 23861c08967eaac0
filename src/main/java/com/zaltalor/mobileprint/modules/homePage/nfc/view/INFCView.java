package com.zaltalor.mobileprint.modules.homePage.nfc.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * Adds no methods to IBaseView; NFCPresenter is typed to it.
 */
public interface INFCView extends IBaseView {

}

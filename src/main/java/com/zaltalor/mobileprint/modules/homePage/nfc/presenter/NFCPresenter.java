package com.zaltalor.mobileprint.modules.homePage.nfc.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.nfc.view.INFCView;

/**
 * Takes all behaviour from BasePresenter, with the view typed as INFCView.
 */
public class NFCPresenter extends BasePresenter<INFCView> {

}

/*
 * Presenter typed on INFCView from the nfc package and implementing IWenPresenter; it adds nothing
 * to BasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.nfc.view.INFCView;

public class WenPresenter extends BasePresenter<INFCView> implements IWenPresenter {

}

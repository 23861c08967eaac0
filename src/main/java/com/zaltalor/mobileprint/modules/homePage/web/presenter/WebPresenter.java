package com.zaltalor.mobileprint.modules.homePage.web.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.web.view.IWebView;

/**
 * Presenter bound to IWebView; all behaviour comes from BasePresenter.
 */
public class WebPresenter extends BasePresenter<IWebView> {
}

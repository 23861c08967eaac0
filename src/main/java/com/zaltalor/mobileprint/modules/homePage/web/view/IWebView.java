package com.zaltalor.mobileprint.modules.homePage.web.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * Web page view contract with no methods beyond IBaseView.
 */
public interface IWebView extends IBaseView {
}

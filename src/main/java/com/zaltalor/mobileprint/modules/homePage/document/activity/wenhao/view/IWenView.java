/*
 * View contract implemented by WenActivity that adds nothing to IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IWenView extends IBaseView {

}

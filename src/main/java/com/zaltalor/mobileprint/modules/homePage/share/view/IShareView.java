package com.zaltalor.mobileprint.modules.homePage.share.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * Share receiver view contract with no methods beyond IBaseView.
 */
public interface IShareView extends IBaseView {
}

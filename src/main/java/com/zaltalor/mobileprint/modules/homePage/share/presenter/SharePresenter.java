package com.zaltalor.mobileprint.modules.homePage.share.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.share.view.IShareView;

/**
 * Presenter bound to IShareView; all behaviour comes from BasePresenter.
 */
public class SharePresenter extends BasePresenter<IShareView> {
}

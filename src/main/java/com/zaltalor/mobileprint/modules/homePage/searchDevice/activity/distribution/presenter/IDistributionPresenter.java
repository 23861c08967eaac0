package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

/**
 * Adds nothing to IBasePresenter; it gives DistributionPresenter its own type.
 */
public interface IDistributionPresenter extends IBasePresenter {
}

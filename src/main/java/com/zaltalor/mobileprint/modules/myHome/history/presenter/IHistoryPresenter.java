/*
 * Marker interface for the history presenter, adding nothing to IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.myHome.history.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IHistoryPresenter extends IBasePresenter{
}

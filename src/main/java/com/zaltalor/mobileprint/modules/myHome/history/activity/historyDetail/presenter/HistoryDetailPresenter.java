package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view.IHistoryDetailView;

/**
 * Presenter of the history detail screens; adds nothing to BasePresenter.
 */
public class HistoryDetailPresenter extends BasePresenter<IHistoryDetailView> {
}

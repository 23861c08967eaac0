package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View contract of the history detail screens; declares nothing beyond IBaseView.
 */
public interface IHistoryDetailView extends IBaseView {
}

/*
 * Callbacks the history screen implements to receive bean lists, both after loading and after
 * deletions.
 */
package com.zaltalor.mobileprint.modules.myHome.history.view;

import com.zaltalor.mobileprint.base.IBaseView;
import com.zaltalor.mobileprint.modules.myHome.history.bean.HistoryBean;

import java.util.List;

public interface IHistoryView extends IBaseView{
    void getScanList(List<HistoryBean> list);
    void getPrintList(List<HistoryBean> list);
}

/*
 * View contract that lets the scan history presenter refresh the list or act on one position.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IScanHistoryView extends IBaseView {
    void notifyDataSetChanged();

    void selectMap(int contextPosition);
}

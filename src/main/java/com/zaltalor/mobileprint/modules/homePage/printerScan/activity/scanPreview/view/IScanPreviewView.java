/*
 * Declares two callbacks, setDataList and hideProgress, on top of IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IScanPreviewView extends IBaseView {

    void setDataList();

    void hideProgress();
}

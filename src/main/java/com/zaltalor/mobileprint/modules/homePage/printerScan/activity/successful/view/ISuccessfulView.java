/*
 * View contract that adds no methods beyond those it inherits from IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface ISuccessfulView extends IBaseView {
}

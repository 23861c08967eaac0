/*
 * Presenter contract that adds no methods beyond those of IBasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPhoneScanPreviewPresenter extends IBasePresenter
{
  
}

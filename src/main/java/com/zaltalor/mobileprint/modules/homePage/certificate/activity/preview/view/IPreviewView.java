/*
 * Declares the preview screen's view contract, adding nothing to IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IPreviewView extends IBaseView {

}

/*
 * View contract for the crop screen; adds nothing to IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface ITailoringView extends IBaseView {

}

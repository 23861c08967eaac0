/*
 * View contract for print attributes, adding nothing beyond IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IPrintAttributesView extends IBaseView {
}

/*
 * View contract that adds show and hide to IBaseView.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface ISearchDeviceResultNullView extends IBaseView {
    void show();

    void hide();
}

package com.zaltalor.mobileprint.modules.myHome.serviceSupport.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View contract of the service and support screen; declares nothing beyond IBaseView.
 */
public interface IServiceSupportView extends IBaseView {
}

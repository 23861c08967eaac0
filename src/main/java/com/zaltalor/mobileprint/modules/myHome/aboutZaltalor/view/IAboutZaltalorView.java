package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View contract of the About screen; declares nothing beyond IBaseView.
 */
public interface IAboutZaltalorView extends IBaseView {
}

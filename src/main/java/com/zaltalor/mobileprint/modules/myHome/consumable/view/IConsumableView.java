package com.zaltalor.mobileprint.modules.myHome.consumable.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View contract of the supplies screen; declares nothing beyond IBaseView.
 */
public interface IConsumableView extends IBaseView {
}

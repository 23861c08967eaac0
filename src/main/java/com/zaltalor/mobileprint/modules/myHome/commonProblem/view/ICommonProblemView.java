package com.zaltalor.mobileprint.modules.myHome.commonProblem.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View contract of the FAQ screen; declares nothing beyond IBaseView.
 */
public interface ICommonProblemView extends IBaseView {
}

/*
 * A presenter for an ICommonProblemView that adds nothing to BasePresenter beyond implementing
 * ICommonProblemPresenter.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.view.ICommonProblemView;

public class CommonProblemPresenter extends BasePresenter<ICommonProblemView> implements ICommonProblemPresenter{
}

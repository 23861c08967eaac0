/*
 * Empty view interface that only extends IBaseView; PrintFuncPresenter uses it as its view type.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IPrintFuncView extends IBaseView {
}

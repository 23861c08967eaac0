/*
 * Empty presenter interface that only extends IBasePresenter and adds no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

public interface IPrintFuncPresenter extends IBasePresenter {
}

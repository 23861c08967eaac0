/*
 * Presenter with no body; it binds BasePresenter to IPrintFuncView as its view type and implements
 * the empty IPrintFuncPresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.view.IPrintFuncView;

public class PrintFuncPresenter extends BasePresenter<IPrintFuncView> implements IPrintFuncPresenter {

}

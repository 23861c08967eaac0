package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.presenter;

import com.zaltalor.mobileprint.base.IBasePresenter;

/**
 * @Description 裁切模块Presenter接口
 */
public interface ITailoringPresenter extends IBasePresenter {

}

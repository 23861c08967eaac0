package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.view.ITailoringView;

/**
 * @Description 裁切模块Presenter 实现类
 */
public class TailoringPresenter extends BasePresenter<ITailoringView> implements ITailoringPresenter {
}

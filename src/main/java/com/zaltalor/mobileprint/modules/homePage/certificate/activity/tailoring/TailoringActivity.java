/*
 * Crop screen for chosen pictures, tied to a TailoringPresenter through the MVP activity base. It
 * supplies its layout resource and nothing more.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.presenter.TailoringPresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.view.ITailoringView;

/**
 * @Description 选择图片裁切页面
 */
public class TailoringActivity extends BaseMvpActivity<TailoringPresenter> implements ITailoringView{

    @Override
    public int getLayoutId() {
        return R.layout.activity_tailoring;
    }

    /**
     * Both setup hooks are empty, so the screen shows only what its layout declares.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}

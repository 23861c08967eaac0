package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.presenter.PreviewPresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.view.IPreviewView;

import utils.ResString;

/**
 * 打印预览页面: the print preview screen that StartJumpActivity.PreviewActivity opens (request
 * code 1001). It shows the title bar; the back button finishes it.
 */
public class PreviewActivity extends BaseMvpActivity<PreviewPresenter> implements IPreviewView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(this, R.string.PT_Copy_PrintPreview_Title));
        mPresenter = new PreviewPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }
}

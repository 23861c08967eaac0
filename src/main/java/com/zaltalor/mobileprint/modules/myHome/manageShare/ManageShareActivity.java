package com.zaltalor.mobileprint.modules.myHome.manageShare;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;

import utils.ResString;

/**
 * The share management entry of the personal centre: a titled page (activity_manageshare) whose
 * back button closes it.
 */
public class ManageShareActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_manageshare;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_PersonalCenter_ManageShare_Title));
    }

    @Override
    public void initData() {

    }
}

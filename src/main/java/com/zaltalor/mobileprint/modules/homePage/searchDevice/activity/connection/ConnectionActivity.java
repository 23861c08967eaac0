/*
 * Connection screen built on BaseMvpActivity with ConnectionPresenter. It inflates
 * activity_connection, sets an empty title in initView and does no work in initData.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection.presenter.ConnectionPresenter;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection.view.IConnectionView;

public class ConnectionActivity extends BaseMvpActivity<ConnectionPresenter> implements IConnectionView {

    @Override
    public void initView() {
        initTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connection;
    }

    @Override
    public void initData() {

    }


}

/*
 * Shows the scan-save-success screen: getLayoutId supplies activity_successful and initView only
 * sets the title. initData does nothing here, and this class creates no presenter, unlike the
 * search screen.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful

import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.presenter.SuccessfulPresenter
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.view.ISuccessfulView
import utils.ResString

class SuccessfulOldActivity :BaseMvpActivity<SuccessfulPresenter>(), ISuccessfulView {


    override fun initView() {
        initTitle(ResString.getString(R.string.PT_Scan_SaveSuccess_Title))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_successful
    }

    override fun initData() {
    }


}

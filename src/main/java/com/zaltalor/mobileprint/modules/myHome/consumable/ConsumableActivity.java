/*
 * Shows a screen titled with the consumable-purchase string, using the activity_consumable layout,
 * with ConsumablePresenter as its presenter type.
 */
package com.zaltalor.mobileprint.modules.myHome.consumable;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.presenter.ConsumablePresenter;
import com.zaltalor.mobileprint.modules.myHome.consumable.view.IConsumableView;

import utils.ResString;

public class ConsumableActivity extends BaseMvpActivity<ConsumablePresenter> implements IConsumableView {

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_PersonalCenter_ConsumablePurchase_Title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumable;
    }

    /**
     * No data is loaded, so the screen stays static once its title is set.
     */
    @Override
    public void initData() {

    }
}

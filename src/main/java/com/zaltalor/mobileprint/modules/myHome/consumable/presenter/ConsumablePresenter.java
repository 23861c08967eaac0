package com.zaltalor.mobileprint.modules.myHome.consumable.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.myHome.consumable.view.IConsumableView;

/**
 * Presenter of the supplies screen; adds nothing to BasePresenter.
 */
public class ConsumablePresenter extends BasePresenter<IConsumableView> {
}

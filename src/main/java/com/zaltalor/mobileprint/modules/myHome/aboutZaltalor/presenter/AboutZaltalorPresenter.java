package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.view.IAboutZaltalorView;

/**
 * Presenter of the About screen; adds nothing to BasePresenter.
 */
public class AboutZaltalorPresenter extends BasePresenter<IAboutZaltalorView> {
}

package com.zaltalor.mobileprint.login.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.login.view.ILoginView;

/**
 * Presenter type of the consent screens. The screens handle the agreement themselves, so it adds
 * nothing to BasePresenter.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {
}

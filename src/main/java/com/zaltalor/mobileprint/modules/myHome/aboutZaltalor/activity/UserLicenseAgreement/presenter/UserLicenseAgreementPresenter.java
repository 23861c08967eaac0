package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.view.IUserLicenseAgreementView;

/**
 * Presenter shared by the licence and privacy pages; adds nothing to BasePresenter.
 */
public class UserLicenseAgreementPresenter extends BasePresenter<IUserLicenseAgreementView> {
}

package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View contract shared by the licence and privacy pages; declares nothing beyond IBaseView.
 */
public interface IUserLicenseAgreementView extends IBaseView {
}

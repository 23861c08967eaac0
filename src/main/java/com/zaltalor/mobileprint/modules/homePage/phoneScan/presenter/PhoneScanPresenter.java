/*
 * Presenter for the phone scan screen that keeps the hosting Activity and stores the given view in
 * the inherited mView field for later use.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.presenter;

import android.app.Activity;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.view.IPhoneScanView;

public class PhoneScanPresenter extends BasePresenter<IPhoneScanView> implements IPhoneScanPresenter {
    Activity activity;

    public PhoneScanPresenter(Activity activity,IPhoneScanView mView) {
        this.activity = activity;
        this.mView = mView;
    }
}

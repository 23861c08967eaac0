/*
 * Preview presenter bound to IPreviewView; adds no members, so everything comes from
 * BasePresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.presenter;

import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.view.IPreviewView;

public class PreviewPresenter extends BasePresenter<IPreviewView>
        implements IPreviewPresenter {

}

package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View of the copy preview screen, called back by CopyPreviewPresenter.
 */
public interface ICopyPreviewView extends IBaseView {

    /**
     * The combined page has been written and printing opened.
     */
    void copy();

    /**
     * A picture was taken and cropped; path is its file (null if none was created).
     */
    void getImgPath(String path);
}

/*
 * Declares the view callback through which a list of SingleImageModel pictures is handed to the
 * view.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.view;

import com.zaltalor.mobileprint.base.IBaseView;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel;

import java.util.ArrayList;

public interface IPictureView extends IBaseView {
    void getPictureList(ArrayList<SingleImageModel> pictureList);
}

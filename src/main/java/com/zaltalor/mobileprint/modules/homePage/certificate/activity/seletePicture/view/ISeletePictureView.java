package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.view;

import com.zaltalor.mobileprint.base.IBaseView;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel;

import java.util.ArrayList;

/**
 * @Description 选择图片接口类
 */
public interface ISeletePictureView extends IBaseView {

    /**
     * 获取图片列表
     * */
    void getPictureList(ArrayList<SingleImageModel> mList);

}

package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.model;

import com.zaltalor.mobileprint.base.BaseModel;

/**
 * @Description 裁切模块Model实现类
 */
public class TailoringModel extends BaseModel implements ITailoringModel {

}

package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.model;

/**
 * @Description 裁切模块Model接口
 */
public interface ITailoringModel {

}

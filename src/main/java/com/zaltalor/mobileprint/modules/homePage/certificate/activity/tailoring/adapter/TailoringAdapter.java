package com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.adapter;

/**
 * @Description 裁切选中图片List
 */
public class TailoringAdapter {
}

package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.adapter;

/**
 * 预览适配器
 */
public class PreviewAdapter {
}

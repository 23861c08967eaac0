package com.zaltalor.mobileprint.modules.homePage.certificate.adapter;

/**
 * @Description 证件模块适配器
 */
public class CertificateAdapter {
}

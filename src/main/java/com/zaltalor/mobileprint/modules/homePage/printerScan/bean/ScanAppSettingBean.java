/*
 * Declares a bean class that has no fields, constructors or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.bean;

public class ScanAppSettingBean {
}

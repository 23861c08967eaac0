/*
 * Declares an empty interface with no methods, implemented by SuccessfulModel.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.model;

public interface ISuccessfulModel {
}

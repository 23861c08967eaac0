/*
 * Declares no methods; it only marks a type as the scanner model.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.model;

public interface IScannerModel {
}

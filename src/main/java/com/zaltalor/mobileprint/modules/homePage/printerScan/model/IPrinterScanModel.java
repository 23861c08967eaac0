/*
 * Model contract for printer scanning that declares no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.model;

public interface IPrinterScanModel {
}

/*
 * Declares the PrinterScan class, which has no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan;

public class PrinterScan {
}

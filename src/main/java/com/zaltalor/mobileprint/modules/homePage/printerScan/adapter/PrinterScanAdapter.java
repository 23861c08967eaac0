/*
 * Declares an adapter class that has no fields, constructors or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.adapter;

public class PrinterScanAdapter {
}

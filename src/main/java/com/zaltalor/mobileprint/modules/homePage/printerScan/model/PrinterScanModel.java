/*
 * Model that takes all its behaviour from BaseModel and adds nothing of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class PrinterScanModel extends BaseModel implements IPrinterScanModel {
}

/*
 * Declares the model contract for phone scan, with no methods of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.model;

public interface IPhoneScanModel {
}

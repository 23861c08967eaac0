/*
 * Declares an adapter class for phone scan that holds no members of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.adapter;

public class PhoneScanAdapter {
}

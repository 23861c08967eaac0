/*
 * Declares no members, so it carries no state or behavior.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.adapter;

public class ScannerAdapter {
}

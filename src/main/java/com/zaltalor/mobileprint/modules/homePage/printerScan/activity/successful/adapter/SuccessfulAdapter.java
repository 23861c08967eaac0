/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.adapter;

public class SuccessfulAdapter {
}

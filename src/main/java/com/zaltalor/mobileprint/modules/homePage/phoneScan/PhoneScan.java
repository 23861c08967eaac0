/*
 * Empty class with no fields or methods in this package.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan;

public class PhoneScan {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.adapter;

public class WifiSearchAdapter {
}

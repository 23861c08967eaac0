package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.adapter;

/**
 * Declares no fields or methods.
 */
public class DistributionAdapter {
}

/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution;

public class Distribution {

}

/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.adapter;

public class AddDeviceAdapter {

}

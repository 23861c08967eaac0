/*
 * Empty class that declares no fields, methods or behavior.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.connection;

public class Connection {

}

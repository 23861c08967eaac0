/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.adapter;

public class FaxAdapter {

}

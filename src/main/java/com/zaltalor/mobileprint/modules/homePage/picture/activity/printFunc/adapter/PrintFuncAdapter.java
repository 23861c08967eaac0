/*
 * Declares the PrintFuncAdapter class, which has no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter;

public class PrintFuncAdapter {
}

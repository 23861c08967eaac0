/*
 * Declares the PrintFunc class, which has no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc;

public class PrintFunc{
}

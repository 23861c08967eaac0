/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.share;

public class Share {
}

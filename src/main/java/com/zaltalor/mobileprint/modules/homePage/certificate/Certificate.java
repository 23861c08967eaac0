/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate;

public class Certificate {
}

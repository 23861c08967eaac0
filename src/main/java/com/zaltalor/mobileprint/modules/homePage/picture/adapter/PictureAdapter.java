/*
 * Declares a public class with no fields or methods.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.adapter;

public class PictureAdapter {

}

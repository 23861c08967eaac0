/*
 * Empty model contract for the print screen, implemented by PrintModel.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.model;

public interface IPrintModel {
}

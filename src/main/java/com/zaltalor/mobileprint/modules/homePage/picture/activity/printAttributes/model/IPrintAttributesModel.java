/*
 * Model contract for the print-attributes screen; it declares no methods of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.model;

public interface IPrintAttributesModel {
}

/*
 * Declares an empty model interface that PrintFuncModel implements; it adds no methods of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.model;

public interface IPrintFuncModel {
}

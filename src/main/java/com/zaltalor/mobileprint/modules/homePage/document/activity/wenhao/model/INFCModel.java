/*
 * Empty interface in the wenhao model package declaring no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.model;

public interface INFCModel {

}

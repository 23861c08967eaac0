/*
 * Declares an empty interface, implemented by WebModel, with no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.web.model;

public interface IWebModel {

}

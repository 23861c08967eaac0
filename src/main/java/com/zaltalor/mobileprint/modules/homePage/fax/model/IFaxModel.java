/*
 * Declares an interface with no methods; FaxModel implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.model;

public interface IFaxModel {

}

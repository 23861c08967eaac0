/*
 * Declares an interface with no methods; InputPhoneModel implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.model;

public interface IInputPhoneModel {

}

/*
 * Declares an interface with no methods; ContactModel implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.model;

public interface IContactModel {

}

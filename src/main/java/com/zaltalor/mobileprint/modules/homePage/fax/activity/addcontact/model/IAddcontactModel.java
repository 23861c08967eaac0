/*
 * Declares an interface with no methods; AddcontactModel implements it.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.model;

public interface IAddcontactModel {

}

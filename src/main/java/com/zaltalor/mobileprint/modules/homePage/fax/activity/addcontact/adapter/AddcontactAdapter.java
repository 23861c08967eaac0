/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.adapter;

public class AddcontactAdapter {

}

/*
 * Model class that adds nothing to BaseModel and implements the empty IContactModel contract.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ContactModel extends BaseModel implements IContactModel {

}

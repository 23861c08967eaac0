/*
 * Model class that adds nothing to BaseModel and implements the empty IAddcontactModel contract.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class AddcontactModel extends BaseModel implements IAddcontactModel {

}

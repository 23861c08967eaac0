/*
 * Model class that adds nothing to BaseModel and implements the empty IInputPhoneModel contract.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class InputPhoneModel extends BaseModel implements IInputPhoneModel {

}

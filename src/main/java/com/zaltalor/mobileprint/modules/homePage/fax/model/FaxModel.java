/*
 * Model class that adds nothing to BaseModel and implements the empty IFaxModel contract.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class FaxModel extends BaseModel implements IFaxModel {

}

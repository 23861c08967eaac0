/*
 * Model for the print-attributes screen, inheriting all behaviour from BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class PrintAttributesModel extends BaseModel implements IPrintAttributesModel {
}

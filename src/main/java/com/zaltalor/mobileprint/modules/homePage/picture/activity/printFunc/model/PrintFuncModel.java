/*
 * Model class with no members of its own; all of its behaviour comes from BaseModel.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class PrintFuncModel extends BaseModel implements IPrintFuncModel {
}

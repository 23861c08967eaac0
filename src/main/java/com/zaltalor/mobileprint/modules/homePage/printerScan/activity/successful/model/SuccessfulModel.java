/*
 * Extends BaseModel and implements ISuccessfulModel without adding any members of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class SuccessfulModel extends BaseModel implements ISuccessfulModel {
}

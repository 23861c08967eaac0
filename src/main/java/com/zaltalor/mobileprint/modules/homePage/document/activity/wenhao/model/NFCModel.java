/*
 * Extends BaseModel and implements the INFCModel from the nfc package, adding nothing.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class NFCModel extends BaseModel implements com.zaltalor.mobileprint.modules.homePage.nfc.model.INFCModel {

}

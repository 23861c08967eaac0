/*
 * Declares no members; all behavior comes from BaseModel and INFCModel.
 */
package com.zaltalor.mobileprint.modules.homePage.nfc.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class NFCModel extends BaseModel implements INFCModel {
}

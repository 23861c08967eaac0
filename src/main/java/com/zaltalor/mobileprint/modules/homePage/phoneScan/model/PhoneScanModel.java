/*
 * Phone scan model whose behavior comes entirely from BaseModel and the IPhoneScanModel contract.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class PhoneScanModel extends BaseModel implements IPhoneScanModel {
}

package com.zaltalor.mobileprint.modules.homePage.nfc.model;

/**
 * Declares no methods; NFCModel implements it as its model type.
 */
public interface INFCModel {

}

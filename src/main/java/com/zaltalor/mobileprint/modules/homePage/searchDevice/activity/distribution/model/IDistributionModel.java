package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.model;

/**
 * Declares no methods; DistributionModel implements it as its model type.
 */
public interface IDistributionModel {

}

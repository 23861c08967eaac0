package com.zaltalor.mobileprint.modules.myHome.consumable.model;

/**
 * Model contract of the supplies screen; declares no methods.
 */
public interface IConsumableModel {
}

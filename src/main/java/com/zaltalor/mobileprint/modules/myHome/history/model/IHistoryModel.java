package com.zaltalor.mobileprint.modules.myHome.history.model;

/**
 * Model contract of the history screen; declares no methods.
 */
public interface IHistoryModel {
}

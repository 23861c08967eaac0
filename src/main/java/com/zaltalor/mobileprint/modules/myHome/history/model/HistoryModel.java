/*
 * Empty model for history; all behavior comes from BaseModel.
 */
package com.zaltalor.mobileprint.modules.myHome.history.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class HistoryModel extends BaseModel implements IHistoryModel {
}

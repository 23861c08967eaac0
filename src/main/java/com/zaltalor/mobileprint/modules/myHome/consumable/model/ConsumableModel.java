/*
 * An empty model that ties BaseModel to IConsumableModel and adds no members.
 */
package com.zaltalor.mobileprint.modules.myHome.consumable.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ConsumableModel extends BaseModel implements IConsumableModel {
}

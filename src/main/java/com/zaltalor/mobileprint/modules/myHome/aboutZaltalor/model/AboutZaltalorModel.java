/*
 * Adds no members of its own; everything it offers comes from BaseModel and IAboutZaltalorModel.
 */
package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class AboutZaltalorModel extends BaseModel implements IAboutZaltalorModel {
}

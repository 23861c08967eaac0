/*
 * Joins BaseModel to IWebModel and adds no members of its own.
 */
package com.zaltalor.mobileprint.modules.homePage.web.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class WebModel extends BaseModel implements IWebModel {
}

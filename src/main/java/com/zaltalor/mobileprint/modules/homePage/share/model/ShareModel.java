package com.zaltalor.mobileprint.modules.homePage.share.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class ShareModel extends BaseModel implements IShareModel {
}

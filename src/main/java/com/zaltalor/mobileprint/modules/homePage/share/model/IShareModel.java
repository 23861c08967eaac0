package com.zaltalor.mobileprint.modules.homePage.share.model;

public interface IShareModel {
}

package com.zaltalor.mobileprint.modules.homePage.picture.model;

/**
 * Model contract of the album screen; it declares no members.
 */
public interface IPictureModel {
}

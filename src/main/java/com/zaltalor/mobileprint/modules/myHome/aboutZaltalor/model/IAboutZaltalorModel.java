package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.model;

/**
 * Model contract of the About screen; declares no methods.
 */
public interface IAboutZaltalorModel {
}

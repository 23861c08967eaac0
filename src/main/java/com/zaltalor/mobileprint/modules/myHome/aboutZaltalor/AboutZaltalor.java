package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor;

/**
 * Declares no members; the screen itself is AboutZaltalorActivity.
 */
public class AboutZaltalor {
}

package com.zaltalor.mobileprint.modules.homePage.web;

public class Web {
}

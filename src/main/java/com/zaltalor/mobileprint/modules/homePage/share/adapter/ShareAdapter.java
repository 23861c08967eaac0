package com.zaltalor.mobileprint.modules.homePage.share.adapter;

public class ShareAdapter{
}

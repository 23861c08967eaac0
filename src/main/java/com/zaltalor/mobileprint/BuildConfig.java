package com.zaltalor.mobileprint;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mg.mobileapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mg";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.1.20";
}

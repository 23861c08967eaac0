package com.qualcomm.OfficeRenderer.ips;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.qualcomm.OfficeRenderer.ips";
  public static final String BUILD_TYPE = "debug";
}

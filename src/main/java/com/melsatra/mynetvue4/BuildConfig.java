package com.melsatra.mynetvue4;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.iseebell";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "iseebell";
  public static final int VERSION_CODE = 62986;
  public static final String VERSION_NAME = "5.0.4";
}

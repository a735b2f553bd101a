package com.transsion.datatracer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.transsion.datatracer";
  public static final String BUILD_TYPE = "release";
}

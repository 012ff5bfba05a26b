package com.eldanex.lib_base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.eldanex.lib_base";
  public static final String BUILD_TYPE = "release";
}

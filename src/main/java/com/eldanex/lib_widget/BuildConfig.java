package com.eldanex.lib_widget;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldanex.lib_widget";
  public static final String BUILD_TYPE = "release";
}

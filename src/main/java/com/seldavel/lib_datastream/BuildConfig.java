package com.seldavel.lib_datastream;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.seldavel.lib_datastream";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}

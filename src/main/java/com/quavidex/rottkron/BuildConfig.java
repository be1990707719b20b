package com.quavidex.rottkron;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.quavidex.rottkron";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final boolean UPGRADE_DEVELOPER_OPTIONS = Boolean.parseBoolean("false");
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.1.6";
}

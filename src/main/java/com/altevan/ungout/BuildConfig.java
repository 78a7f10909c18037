package com.altevan.ungout;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.altevan.ungout";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 30;
    public static final String VERSION_NAME = "3.0.1";
    public static final boolean FEATURE_FLAG_1 = false;
    public static final boolean FEATURE_FLAG_2 = false;
    public static final boolean FEATURE_FLAG_3 = true;
}

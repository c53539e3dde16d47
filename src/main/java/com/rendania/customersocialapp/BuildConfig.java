package com.rendania.customersocialapp;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.tatamotors.cvcustomercare";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Python3Prod";
    public static final boolean DEBUG_MODE = false;
    public static final String BASE_URL = "https://backend.example/api/";
    public static final String SSL_BASE_URL = "https://backend.example";
    public static final String SSL_KEY_LEAF = "c2hhMjU2L3AwTG1JcG5YNVh5V2QraFNuQ0QraUlDSDFnU2ZEUE8vdzY1dG9McHpCNkE9";
    public static final String SSL_KEY_ROOT = "c2hhMjU2LysrTUJnREg1V0d2TDlCY241QmUzMGNSY0wwZjVPK055b1h1V3RRZFgxYUk9";
    public static final boolean IS_SSL = true;

    public static final int VERSION_CODE = 40;
    public static final String VERSION_NAME = "1.40";
}

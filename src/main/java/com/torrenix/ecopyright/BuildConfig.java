package com.torrenix.ecopyright;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrenix.ecopyright";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "1.4.1";
}

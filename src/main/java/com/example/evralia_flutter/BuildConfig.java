package com.example.evralia_flutter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.evralia_flutter";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "8.11.0";
}

package com.iflytek.hztransfersdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.iflytek.hztransfersdk";
  public static final String BASE_URL = "https://transfer.example";
  public static final boolean isLog = true;
  public static final String WS_URL = "wss://realtime.example";
}

package com.evbevik.grammarfix.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.example.android.grammarfix";

  public static final String API_ACCEPT = "application/json";
  public static final String BASE_URL = "https://gf-api.example/";

  public static final String RELEASE_TIME = "20240712_1555";

  public static final int VERSION_CODE = 169;
  public static final String VERSION_NAME = "1.1";
}

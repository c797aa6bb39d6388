package com.mitano.base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.and.pantas3342";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 142;
  public static final String VERSION_NAME = "v1.4.2";
  public static final String BASE_URL = "https://www.portal.example/";
  public static final int USERID = 142;
  public static final boolean IS_WHITE = false;
  public static final int ROUND_RADIUS = 10;
  public static final boolean HAS_HOOK = false;
  public static final boolean IS_ROUND = true;
  public static final boolean HAS_CONTACT = true;
}

package com.ralvavio.ambulancemanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvavio.ambulancemanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod_flavor";
  public static final int VERSION_CODE = 55;
  public static final String VERSION_NAME = "1.5.5";
  public static final String SERVER_URL = System.getProperty("server.url", "https://www.backend.example");
  public static final String MAPS_URL = System.getProperty("maps.url", "https://maps.googleapis.com");
}

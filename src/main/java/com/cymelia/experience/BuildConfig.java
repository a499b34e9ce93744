package com.cymelia.experience;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.cymelia.experience";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1630006;

  public static final String VERSION_NAME = "1.6.3.6";
}

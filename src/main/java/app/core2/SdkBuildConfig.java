/*
 * Fixed build constants for this library: non-debug release build, package name and version name.
 */
package app.core2;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.dfbasesdk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.5.33";
}

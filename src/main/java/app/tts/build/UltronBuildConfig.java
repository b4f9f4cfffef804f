/*
 * Fixed build constants for the integration library: non-debug release build, its package name and
 * version name.
 */
package app.tts.build;

public final class UltronBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.tools.ultron.integration";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.0.18.8.3";
}

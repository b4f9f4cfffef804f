package app.location.provider;

/**
 * Shim class for gradle builds
 */
public final class BuildInfo {

    /**
     * The package name of the underlying library.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.flp";

    /**
     * The build type of the underlying dependency, for example, 'release'.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Flag set for a debug build of the library.
     */
    public static final boolean DEBUG = false;
}

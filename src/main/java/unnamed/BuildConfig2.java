/*
 * Fixed build constants for a release build with debugging turned off, together with the package
 * name, version code and version name.
 */
package unnamed;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String PACKAGE = "in.dravivo.network";
    public static final String BUILD_TYPE = "release";
    public static final long VERSION_CODE = 505L;
    public static final String VERSION_NAME = "3.8.55";
}

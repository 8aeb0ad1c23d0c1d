/*
 * Forwards decodeFirstValid to app.manifest.util.CommonUtils unchanged. The private constructor
 * keeps the class from being instantiated, so it is reached only through its static method.
 */
package AppUtils;

/** The app's string helpers (app.manifest.util.CommonUtils), as the SDK manager names them. */
public final class CommonUtils {
    private CommonUtils() {}

    /** The first value that is not blank, trimmed; null when all are blank. */
    public static String decodeFirstValid(String... values) {
        return app.manifest.util.CommonUtils.decodeFirstValid(values);
    }
}

package com.fenrizo.ads.gromore;

/** The app's string helpers, as the revenue reporter names them. */
final class CommonUtils {
    private CommonUtils() {}

    /** The first value that is not blank, trimmed; null when all are blank. */
    static String decodeFirstValid(String... values) {
        return app.manifest.util.CommonUtils.decodeFirstValid(values);
    }
}

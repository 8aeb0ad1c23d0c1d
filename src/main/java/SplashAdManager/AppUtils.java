package SplashAdManager;

/** The app's string helpers (app.util3.AppUtils), as the SDK start callback names them. */
public final class AppUtils {
    private AppUtils() {}

    public static String firstNonBlank(String value, String fallback) {
        return app.util3.AppUtils.firstNonBlank(value, fallback);
    }
}

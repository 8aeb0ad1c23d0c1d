/*
 * Two holder classes pass string work to app.collect.AdSupportUtils and add OAID handling on top:
 * masking for logs, a prefs cache and the SDK manager's user id. OaidSupport.OaidValues only
 * forwards to AdCacheStore.AdSupportUtils, so both names run the same code.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

import com.cytatro.eysfz.BuildConfig;

/**
 * The app's string helpers (app.collect.AdSupportUtils) under the names the ad classes of this
 * package use, with the few that only they need: keys, masking and debug reports of the OAID.
 */
final class AdCacheStore {
  private AdCacheStore() {}

  static final class AdSupportUtils {
    private AdSupportUtils() {}

    static String trimToNull(String value) {
      return app.collect.AdSupportUtils.trimToNull(value);
    }

    static String firstNonBlank(String first, String fallback) {
      return app.collect.AdSupportUtils.firstNonBlank(first, fallback);
    }

    /** A de-duplication key: the trimmed key, or null for a blank one. */
    static String normalizeKey(String key) {
      return trimToNull(key);
    }

    /** The value with all but its first and last four characters hidden, for logs. */
    static String maskSecret(String value) {
      // Example: a trimmed value of ten characters, "abcdefghij", gives "abcd****ghij". A value of
      // up to eight characters gives only "****", so none of it appears. When trimToNull gives
      // null, the result is empty.
      String trimmed = trimToNull(value);
      if (trimmed == null) return "";
      if (trimmed.length() <= 8) return "****";
      return trimmed.substring(0, 4) + "****" + trimmed.substring(trimmed.length() - 4);
    }

    /** Logs the OAID now in use, masked, in debug builds. */
    static void maskAndReport(AdRequestConfig config, String oaid) {
      // Release builds log nothing, and even debug builds log only the masked form.
      if (BuildConfig.DEBUG) {
        Log.d("GroMoreOaid", "oaid=" + maskSecret(oaid));
      }
    }

    /**
     * Keeps the OAID found at start: stored in prefs gromore_oaid_cache/oaid and set as the SDK
     * manager's user id.
     */
    static void syncOaidCache(AdRequestConfig config, String oaid) {
      // A value that trims to null changes nothing: there is no prefs write, no user id and no
      // log.
      String clean = trimToNull(oaid);
      if (clean == null) return;
      android.content.Context context = app.ads.util.AdMediationHelper.getAppContext();
      if (context != null) {
        // Mode 0 is MODE_PRIVATE, and apply() writes in the background, so the caller does not
        // wait on disk. Without an app context the prefs step is skipped, but the user id below is
        // still set.
        context.getSharedPreferences("gromore_oaid_cache", 0).edit().putString("oaid", clean).apply();
      }
      GroMoreSupport.configHolder.store.setUserId(clean);
      maskAndReport(config, clean);
    }

    /** Logs where an OAID came from, in debug builds. */
    static void recordSource(String source, String fallback) {
      if (BuildConfig.DEBUG) {
        Log.d("GroMoreOaid", "source=" + firstNonBlank(source, fallback));
      }
    }
  }
}

/** The same helpers as the OAID code names them. */
final class OaidSupport {
  private OaidSupport() {}

  static final class OaidValues {
    private OaidValues() {}

    static String trimToNull(String value) {
      return AdCacheStore.AdSupportUtils.trimToNull(value);
    }

    static void maskAndReport(AdRequestConfig config, String oaid) {
      AdCacheStore.AdSupportUtils.maskAndReport(config, oaid);
    }

    static void recordSource(String source, String fallback) {
      AdCacheStore.AdSupportUtils.recordSource(source, fallback);
    }
  }
}

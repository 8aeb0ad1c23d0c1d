/*
 * Every public method passes its own step label to note, so the methods differ only in the label
 * and in whether a value is shown.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

import com.cytatro.eysfz.BuildConfig;

/**
 * Trace points of the ad code: each call notes a step of a load, a config or a request. They are
 * written to the log in debug builds only; {@link #count} counts the steps noted.
 */
public final class AdLoadTracker {
  private static final String TAG = "AdLoadTracker";
  /**
   * The counter is public and static, so any class may read or reset it; nothing here resets it.
   */
  public static int count;

  private AdLoadTracker() {}

  private static void note(String step, Object value) {
    // count rises in every build, debug or not; only the log line depends on BuildConfig.DEBUG.
    count++;
    if (BuildConfig.DEBUG) {
      // Example: recordLoad(3) logs "load: 3", while mark(), which has no value, logs just "mark".
      Log.d(TAG, step + (value == null ? "" : ": " + value));
    }
  }

  public static void mark() {
    note("mark", null);
  }

  public static void report() {
    note("report", null);
  }

  public static void clear() {
    note("clear", null);
  }

  public static void recordEvent() {
    note("event", null);
  }

  public static void record(Object value) {
    note("record", value);
  }

  public static void recordLoad(Object value) {
    note("load", value);
  }

  public static void recordToken(Object value) {
    note("token", value);
  }

  public static void track() {
    note("track", null);
  }

  public static void track(Object value) {
    note("track", value);
  }

  public static void trackString(String value) {
    note("string", value);
  }

  public static void trackConfig(Object value) {
    note("config", value);
  }

  public static void trackSlot(String value) {
    note("slot", value);
  }

  public static void trackOnce(Object value) {
    note("once", value);
  }
}

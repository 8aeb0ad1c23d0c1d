// Stand-in for the Pangle/GroMore ad SDK (not served here): the record of download-permission answers by key.
package com.byazt.kx;

import java.util.HashMap;
import java.util.Map;

public final class or {
  private static final Map<String, String> answers = new HashMap<>();

  private or() {}

  /** The permission asked under [key] was granted. */
  public static synchronized void bm(String key) {
    answers.put(key, "granted");
  }

  /** The permission asked under [key] was refused for [reason]. */
  public static synchronized void bm(String key, String reason) {
    answers.put(key, reason == null ? "refused" : reason);
  }

  public static synchronized String answerFor(String key) {
    return answers.get(key);
  }
}

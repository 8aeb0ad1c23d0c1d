// Stand-in for the Pangle/GroMore ad SDK (not served here): a callback of its landing pages, which
// hands over a page's view or a result code.
package com.byazt.te;

public interface bm {
  default void bm(android.view.View view) {}

  default void bm(int code) {}
}

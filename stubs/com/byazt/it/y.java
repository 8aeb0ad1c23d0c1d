// Stand-in for the Pangle/GroMore ad SDK (not served here): the answer of its download-permission dialog: allowed,
// or refused with a reason.
package com.byazt.it;

public interface y {
  void bm();

  void bm(String reason);
}

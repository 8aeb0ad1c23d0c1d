// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// button the user chose in its download dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
  default void onButtonClick(int which) {}
}

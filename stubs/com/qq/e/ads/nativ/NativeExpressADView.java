// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// view of a native express ad.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout implements com.qq.e.comm.pi.LADI, com.qq.e.comm.pi.IBidding {
  public NativeExpressADView(android.content.Context context) {
    super(context);
  }
}

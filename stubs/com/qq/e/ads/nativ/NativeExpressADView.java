// Stand-in for the GDT (Tencent) ad SDK (not served here): the view of an express native ad.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout implements com.qq.e.comm.pi.LADI, com.qq.e.comm.pi.IBidding {
  public NativeExpressADView(android.content.Context context) {
    super(context);
  }

  /** The ad's price; the stand-in never bids. */
  public int getECPM() {
    return 0;
  }

  /** Sets the price this ad bids with; the stand-in never bids. */
  public void setBidECPM(int price) {}

  /** Lays out the ad's content; the stand-in view has none. */
  public void render() {}

  /** Tells the ad it lost a bid; the stand-in keeps no bids. */
  public void sendLossNotification(int price, int reason, String winner) {}
}

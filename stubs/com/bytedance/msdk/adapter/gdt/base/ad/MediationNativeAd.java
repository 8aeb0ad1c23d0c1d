// Stand-in for the Pangle/GroMore ad SDK's GDT adapter (not served here): the base of a native ad
// the adapter hands to the mediation layer. It keeps its loader and callback and answers the
// bidding questions with "no bidding"; the video notifications go nowhere.
package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class MediationNativeAd {
  public final com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction loader;
  public final java.util.function.Function callback;
  private double cpm;

  public MediationNativeAd(com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction loader, java.util.function.Function callback) {
    this.loader = loader;
    this.callback = callback;
  }

  public MediationNativeAd() {
    this(null, null);
  }

  public Object applyFunction(int action, SparseArray bundle, Class resultClass) {
    return null;
  }

  public Object call(int action, ValueSet values, Class resultClass) {
    return null;
  }

  public ValueSet values() {
    return null;
  }

  public boolean isServerBidding() {
    return false;
  }

  public double getCpm() {
    return cpm;
  }

  public void setCpm(double cpm) {
    this.cpm = cpm;
  }

  public Object notifyOnVideoError(int code, String message) {
    return null;
  }

  public void notifyOnVideoPause() {}

  public void notifyOnVideoStart() {}

  public void notifyOnVideoComplete() {}
}

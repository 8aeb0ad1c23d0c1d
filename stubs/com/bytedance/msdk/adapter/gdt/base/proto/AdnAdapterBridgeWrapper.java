// Stand-in for the GroMore mediation adapter base classes (part of the Pangle/GroMore ad SDK, not served
// here): an adapter function that wraps the bridge it hands calls to.
package com.bytedance.msdk.adapter.gdt.base.proto;

public class AdnAdapterBridgeWrapper implements AdnAdapterBaseFunction {
  public final Object bridge;

  public AdnAdapterBridgeWrapper(Object bridge) {
    this.bridge = bridge;
  }
}

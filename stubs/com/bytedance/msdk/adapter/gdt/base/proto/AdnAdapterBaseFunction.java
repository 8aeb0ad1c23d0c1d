// Stand-in for the GroMore mediation adapter base classes (part of the Pangle/GroMore ad SDK, not served
// here): a function of an adapter, called with a set of values by key.
package com.bytedance.msdk.adapter.gdt.base.proto;

public interface AdnAdapterBaseFunction {}

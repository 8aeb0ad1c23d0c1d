// Stand-in for the GroMore mediation adapter base classes (part of the Pangle/GroMore ad SDK, not served
// here): the values of an ad slot as the GDT adapter reads them.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlotValueSet {
  public Map<String, Object> extraObject = new HashMap<>();
}

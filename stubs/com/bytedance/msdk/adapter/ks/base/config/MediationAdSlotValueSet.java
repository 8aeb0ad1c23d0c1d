// Stand-in for the Pangle/GroMore ad SDK and its GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.bytedance.msdk.adapter.ks.base.config;

public class MediationAdSlotValueSet {
}

package com.fenrizo.ads.gromore;

/** Told of an activation report's progress; like {@link SilentRefreshCallback} it only counts it. */
public final class ActivationCallback extends SilentRefreshCallback {
}

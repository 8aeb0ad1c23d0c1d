package com.fenrizo.ads.gromore;

/** Collects nothing: a slot of the activation reporter that holds no state. */
public final class GroMorePlaceholder {
}

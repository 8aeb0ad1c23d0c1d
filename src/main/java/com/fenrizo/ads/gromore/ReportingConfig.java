package com.fenrizo.ads.gromore;

/** The shared GroMore state ({@link GroMoreSupport}), as the splash manager reaches it. */
public abstract class ReportingConfig extends GroMoreSupport {
}

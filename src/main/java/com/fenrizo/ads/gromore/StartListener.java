package com.fenrizo.ads.gromore;

/** Told that the ad SDK could not start. */
public interface StartListener {
    void onStartFailed(int code, String message);
}

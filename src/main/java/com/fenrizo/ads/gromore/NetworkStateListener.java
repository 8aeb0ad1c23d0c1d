package com.fenrizo.ads.gromore;

/** Told that the device's network changed. */
public interface NetworkStateListener {
    void onNetworkChanged(String signal);
}

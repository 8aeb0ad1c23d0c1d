package com.fenrizo.ads.gromore;

/** Reads the device ids an ad report may carry. */
public interface DeviceIdReader {
    String getOaid();

    String getAndroidId();
}

package app.ads.gromore;

/** Marks the GroMore listener as a callback of the ad SDK. */
public interface GromoreCallback {
}

package app.ads.util;

/** Marks a listener that hears ad events. */
public interface AdEventListener {
}

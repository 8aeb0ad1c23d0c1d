// Stand-in for the Pangle/GroMore ad SDK (not served here): how a splash slot is loaded.
package app.ads.util;

public enum AdPlatform {
  UNKNOWN,
  LOAD
}

/*
 * Builds a table once, at class load, from each Proxy.Type ordinal to a case number: DIRECT 1,
 * HTTP 2, and 0 for any other type such as SOCKS.
 */
package app.net.connection;

import java.net.Proxy;

// Maps Proxy.Type ordinals to switch case numbers
public abstract class ProxyTypeMap {
  public static final int[] $SwitchMap$java$net$Proxy$Type;

  static {
    int[] map = new int[Proxy.Type.values().length];
    // Each assignment has its own catch, so a missing constant leaves its slot at 0 instead of
    // failing class setup.
    try {
      map[Proxy.Type.DIRECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[Proxy.Type.HTTP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$java$net$Proxy$Type = map;
  }
}

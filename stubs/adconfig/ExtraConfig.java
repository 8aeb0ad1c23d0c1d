// Stand-in for the Pangle/GroMore ad SDK (not served here): the mediation part of a splash slot.
package adconfig;

import java.util.Map;

public final class ExtraConfig {
  public boolean enabled;
  public Map<String, Object> extras;
  public String text;
  public int type;
  public float width;
  public float height;
}

// Stand-in for the Pangle/GroMore ad SDK (not served here): the mediation part of a banner slot.
package OsLGfbHbH;

import java.util.Map;

public final class xFvxLWcn_2 {
  public boolean xWnCtsvZX;
  public Map<String, Object> HatIKgYkc;
  public String YWFdoX;
  public int aeAvuyw;
  public float QkXoUBN;
  public float fFtQjZuB;
}

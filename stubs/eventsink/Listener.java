// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package eventsink;

public class Listener {
  public Object onEvent(java.lang.String a0, java.util.Map a1) { return null; }
}

// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package results;

public class PendingResult {
  public boolean completed;
  public static Object deliver(results.PendingResult a0, java.lang.String a1) { return null; }
}

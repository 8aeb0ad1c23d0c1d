// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class TaskExecutor {
  public static Object runOnMain(java.lang.Runnable a0) { return null; }
  public static Object releaseActivity(android.app.Activity a0, java.lang.String a1) { return null; }
  public static Object post(java.lang.Runnable a0) { return null; }
  public static java.util.concurrent.Future submit(java.util.concurrent.Callable a0) { return null; }
}

// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class CallableTask implements java.util.concurrent.Callable {
  public CallableTask(int a0, ad.mediation.task.GdtNativeExpressAd a1) {}
  public CallableTask() {}
  public Object call() { return null; }
}

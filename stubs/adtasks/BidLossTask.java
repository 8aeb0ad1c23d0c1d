// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package adtasks;

public class BidLossTask implements java.lang.Runnable {
  public BidLossTask(Object a0, int a1, int a2) {}
  public BidLossTask() {}
  public void run() { }
}

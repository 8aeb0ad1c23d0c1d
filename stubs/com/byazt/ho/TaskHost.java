// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.ho;

public class TaskHost {
  public static Object runPrimaryTask(com.byazt.ho.TaskHost a0) { return null; }
  public static Object runSecondaryTask(com.byazt.ho.TaskHost a0) { return null; }
  public Object runDefaultTask() { return null; }
}

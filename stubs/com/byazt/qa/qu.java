// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.qa;

public class qu {
  public static Object iPndcJy() { return null; }
  public static Object OpjnoHTNM() { return null; }
  public static Object ChkBJvtJp() { return null; }
  public static Object IQxPxpUVq() { return null; }
  public static Object lzZWwKN() { return null; }
  public static Object CiWNMqsz() { return null; }
  public static Object kUHbkEm() { return null; }
  public static Object xWnCtsvZX() { return null; }
  public static Object wAdoIXYe() { return null; }
  public static Object RLLQQDMTD() { return null; }
  public static Object QkXoUBN() { return null; }
  public static Object yEDzWUNP() { return null; }
  public static Object LcknPVGiR() { return null; }
  public static Object lSqGQUE() { return null; }
  public static Object epBNdrFw() { return null; }
  public static Object vvOXFCpAH() { return null; }
  public static Object QcOROtkZ() { return null; }
  public static Object wfJJfb() { return null; }
  public static Object ykFyEk() { return null; }
}

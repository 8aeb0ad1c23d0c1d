// Stand-in for the Kuaishou ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.kwad.sdk.glide.framesequence;

public class YWFdoX_2 {
  public static java.lang.StringBuilder lSqGQUE(Object a0, Object a1, Object a2, Object a3) {
    java.lang.StringBuilder builder = (java.lang.StringBuilder) a0;
    if (a1 != null) builder.append(a1);
    if (a2 != null) builder.append(a2);
    if (a3 != null) builder.append(a3);
    return builder;
  }
}

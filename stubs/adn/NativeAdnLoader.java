// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package adn;

public class NativeAdnLoader {
  public java.util.function.Function callback;
  public static Object notifyLoadFailed(adn.NativeAdnLoader a0, com.qq.e.comm.util.AdError a1) { return null; }
}

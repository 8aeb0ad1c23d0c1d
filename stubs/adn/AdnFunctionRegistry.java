// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package adn;

public class AdnFunctionRegistry {
  public static java.util.function.Function sigmobFunction;
  public static java.util.function.Function xiaomiFunction;
  public static java.util.function.Function ksFunction;
  public static java.util.function.Function gdtFunction;
  public static java.util.function.Function baiduFunction;
  public static java.util.function.Function unityFunction;
  public static java.util.function.Function mintegralFunction;
  public static boolean matches(java.lang.String a0, java.lang.String a1) { return false; }
}

// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package adn;

public class AdnAdHolder {
  public java.util.function.Function callback;
  public Object ad;
  public Object owner;
  public AdnAdHolder(int a0) {}
  public AdnAdHolder() {}
}

package app.kotlin.support;

/** What the crosshair actions return: nothing. */
public final class NoResult {
  public static final NoResult INSTANCE = new NoResult();

  private NoResult() {}

  @Override
  public String toString() {
    return "kotlin.Unit";
  }
}

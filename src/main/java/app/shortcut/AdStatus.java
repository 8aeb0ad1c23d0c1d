package app.shortcut;

/** The state of an ad request: a status code and its message. */
public final class AdStatus {
  public final int code;
  public final String message;

  public AdStatus(int code, String message) {
    this.code = code;
    this.message = message;
  }
}

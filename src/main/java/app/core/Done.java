package app.core;

import kotlin.Unit;

/** The value a finished action returns: Kotlin's Unit. */
public final class Done {
  public static final Unit INSTANCE = Unit.INSTANCE;

  private Done() {}
}

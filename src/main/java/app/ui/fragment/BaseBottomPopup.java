package app.ui.fragment;

import android.content.Context;
import android.view.Gravity;

/** A popup along the bottom of the screen, as wide as the screen. */
public abstract class BaseBottomPopup extends DialogHandle {
  public BaseBottomPopup(Context context) {
    super(context);
  }

  @Override
  protected int getGravity() {
    return Gravity.BOTTOM;
  }
}

package app.ui.fragment;

import android.content.Context;
import android.view.Gravity;

/** A popup in the middle of the screen. */
public abstract class BasePopup extends DialogHandle {
  public BasePopup(Context context) {
    super(context);
  }

  @Override
  protected int getGravity() {
    return Gravity.CENTER;
  }
}

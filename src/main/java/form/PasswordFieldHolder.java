package form;

import android.widget.TextView;

/** A password field with a show/hide toggle: its icon follows the visibility. */
public abstract class PasswordFieldHolder {
    public TextView passwordView;

    public abstract void refreshIcon();
}

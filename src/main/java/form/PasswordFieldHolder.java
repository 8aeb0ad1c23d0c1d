package form;

import android.widget.EditText;

/** A password field with a show/hide toggle: its icon follows the visibility. */
public abstract class PasswordFieldHolder {
    public EditText passwordView;

    public abstract void refreshIcon();
}

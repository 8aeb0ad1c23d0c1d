package form;

import android.widget.EditText;

/** A text field with a clear action: told once its text has been cleared. */
public abstract class InputFieldHolder {
    public EditText inputField;

    public abstract void onTextCleared();
}

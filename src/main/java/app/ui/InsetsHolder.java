package app.ui;

import android.view.View;

/** The system-bar insets a view keeps clear of: they become its bottom, left and right padding. */
public class InsetsHolder {
    public final View view;
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public InsetsHolder(View view) {
        this.view = view;
    }

    public void updateLayout() {
        view.setPadding(leftInset, view.getPaddingTop(), rightInset, bottomInset);
    }
}

/*
 * Abstract FrameLayout base whose constructor hands FrameLayout a null Context.
 */
package app.appbar;

import android.widget.FrameLayout;

public abstract class PlaceholderFrameLayout extends FrameLayout {

    protected PlaceholderFrameLayout() {
        super(null);
    }

}

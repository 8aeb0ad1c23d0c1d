/*
 * Abstract Toolbar that also declares itself a CoordinatorLayout.AttachedBehavior and leaves
 * getBehavior to subclasses; it offers only the context constructor.
 */
package app.toolbar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorToolbar extends Toolbar implements CoordinatorLayout.AttachedBehavior {
    public static final int MODE = 0;

    protected CoordinatorToolbar(Context context)
    {
        super(context);
    }
}

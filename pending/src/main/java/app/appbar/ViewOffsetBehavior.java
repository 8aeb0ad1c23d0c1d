package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import viewoffset.ViewOffsetHelper;

/**
 * Lays the child out and then records its laid-out position in a ViewOffsetHelper.
 */
public abstract class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

  public ViewOffsetBehavior() {
    super();
  }

  public ViewOffsetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewOffsetHelper offsetHelper;

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
    // First let lay the child out
    layoutChildView(parent, child, layoutDirection);

    // The helper is created on the first layout and reused afterwards, bound to the child from
    // that first pass.
    if (offsetHelper == null) {
      offsetHelper = new ViewOffsetHelper(child);
    }
    ViewOffsetHelper helper = offsetHelper;
    View laidOutView = (View) helper.view;
    // The position is recorded straight after layout, before any offset is applied.
    helper.layoutTop = laidOutView.getTop();
    helper.layoutLeft = laidOutView.getLeft();
    // Re-apply a zero offset from the recorded layout position
    View offsetView = (View) offsetHelper.view;
    // layoutTop and layoutLeft were just read from this same view, so both shifts are zero, e.g.
    // top 40 and layoutTop 40 give 0.
    ViewCompat.offsetTopAndBottom(offsetView, 0 - (offsetView.getTop() - offsetHelper.layoutTop));
    ViewCompat.offsetLeftAndRight(offsetView, 0 - (offsetView.getLeft() - offsetHelper.layoutLeft));

    return true;
  }

  /**
   * Subclasses override this. By default the parent lays the child out.
   */
  public void layoutChildView(CoordinatorLayout parent, V child, int layoutDirection) {
    parent.onLayoutChild(child, layoutDirection);
  }
}

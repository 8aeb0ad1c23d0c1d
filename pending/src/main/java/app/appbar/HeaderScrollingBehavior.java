package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior;

import java.util.List;

/**
 * Behavior for a view that is laid out with regard to its first dependency in the coordinator.
 */
public abstract class HeaderScrollingBehavior extends ViewOffsetBehavior<View> {
  public int pendingOffset;

  public HeaderScrollingBehavior() {}

  public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onMeasureChild(
      CoordinatorLayout parent,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec,
      int heightUsed) {
    int childLpHeight = child.getLayoutParams().height;
    // Only match_parent and wrap_content heights look up the first dependency. Returning false
    // leaves measuring to the parent's default.
    if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
        || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      List<View> dependencies = parent.getDependencies(child);
      AppBarLayout$ScrollingViewBehavior.findFirstDependency(dependencies);
    }
    return false;
  }

  @Override
  public final void layoutChildView(CoordinatorLayout parent, View child, int layoutDirection) {
    AppBarLayout$ScrollingViewBehavior.findFirstDependency(parent.getDependencies(child));
    // Layout is always delegated to the parent after the dependency lookup.
    parent.onLayoutChild(child, layoutDirection);
  }
}

package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$BaseBehavior;

import java.lang.ref.Reference;

/**
 * Base behavior that decides whether a touch on the child starts a vertical drag, tracking one
 * active pointer and its velocity.
 */
public abstract class HeaderDragBehavior<V extends View> extends ViewOffsetBehavior<V> {
  public int lastTouchY;
  public int touchSlop;
  public boolean isDragging;
  public VelocityTracker velocityTracker;
  public int activePointerId;

  public HeaderDragBehavior() {}

  public HeaderDragBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
    // Only a negative touchSlop is replaced by the platform's scaled slop; zero or a positive
    // value is used as is.
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }
    // Shortcut for action moves which are being dragged
    if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
      // -1 means no active pointer. The move is not intercepted if none is tracked or if that
      // pointer is missing from this event.
      if (activePointerId == -1) return false;
      int activePointerIndex = ev.findPointerIndex(activePointerId);
      if (activePointerIndex == -1) return false;
      int y = (int) ev.getY(activePointerIndex);
      // Intercepts once the finger has moved more than the slop from the last recorded Y. The new
      // Y becomes the reference for the next check.
      if (Math.abs(y - lastTouchY) > touchSlop) {
        lastTouchY = y;
        return true;
      }
    }
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      activePointerId = -1;
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      AppBarLayout$BaseBehavior behavior = (AppBarLayout$BaseBehavior) this;
      // A non-null child always fails the cast to the app bar type
      if (child != null) {
        throw new ClassCastException();
      }
      Reference scrollingChildRef = behavior.lastNestedScrollingChildRef;
      boolean canDrag = true;
      // With no recorded nested scrolling child, a drag may start. Otherwise the view must still
      // exist, be shown and be unable to scroll further up.
      if (scrollingChildRef != null) {
        View scrollingView = (View) scrollingChildRef.get();
        canDrag =
            scrollingView != null
                && scrollingView.isShown()
                && !scrollingView.canScrollVertically(-1);
      }
      isDragging = canDrag && parent.isPointInChildBounds(child, x, y);
      if (isDragging) {
        lastTouchY = y;
        activePointerId = ev.getPointerId(0);
        if (velocityTracker == null) {
          velocityTracker = VelocityTracker.obtain();
        }
      }
    }

    // Every event seen here, including the down, goes to the tracker so the velocity covers the
    // whole gesture.
    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }

    // Only the move shortcut above ever claims interception.
    return false;
  }

  @Override
  public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        {
          int activePointerIndex = ev.findPointerIndex(activePointerId);
          if (activePointerIndex == -1) {
            return false;
          }
          int y = (int) ev.getY(activePointerIndex);
          lastTouchY = y;
          // The child cannot be used as an app bar, so a tracked move fails
          throw new ClassCastException();
        }
      case MotionEvent.ACTION_POINTER_UP:
        {
          // Hand tracking over to the other pointer
          int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
          activePointerId = ev.getPointerId(newIndex);
          lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
          break;
        }
      case MotionEvent.ACTION_UP:
        if (velocityTracker != null) {
          velocityTracker.addMovement(ev);
          // Units of 1000 give the velocity in pixels per second.
          velocityTracker.computeCurrentVelocity(1000);
          velocityTracker.getYVelocity(activePointerId);
          throw new ClassCastException();
        }
      // $FALLTHROUGH
      case MotionEvent.ACTION_CANCEL:
        {
          // Up falls through to here when there is no tracker. The tracker is recycled and nulled,
          // so the next down obtains a fresh one.
          isDragging = false;
          activePointerId = -1;
          if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
          }
          break;
        }
      default:
    }

    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }

    return isDragging;
  }
}

package app.appbar;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.appbar.AppBarLayout$BaseBehavior;

/**
 * Accessibility delegate tied to an app bar behavior. The coordinator layout argument is not kept.
 */
public final class BehaviorAccessibilityDelegate extends AccessibilityDelegateCompat {

  public final AppBarLayout$BaseBehavior behavior;

  public BehaviorAccessibilityDelegate(
      AppBarLayout$BaseBehavior behavior, CoordinatorLayout coordinatorLayout) {
    this.behavior = behavior;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    // Reporting the host as a ScrollView makes accessibility services treat it as scrollable.
    info.setClassName(ScrollView.class.getName());
    throw new NullPointerException();
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
      throw new NullPointerException();
    } else {
      // Scroll backward always returns false. Actions other than the two scroll actions get the
      // default handling.
      if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
        behavior.getClass();
        return false;
      }
      return super.performAccessibilityAction(host, action, args);
    }
  }
}

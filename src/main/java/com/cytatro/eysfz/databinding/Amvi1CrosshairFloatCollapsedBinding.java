/*
 * Binds the collapsed crosshair float layout, whose root is a FrameLayout, and exposes only that
 * root. inflate builds the tree from the layout resource, and bind checks one required child
 * before wrapping the root.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class Amvi1CrosshairFloatCollapsedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public Amvi1CrosshairFloatCollapsedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1CrosshairFloatCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1CrosshairFloatCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amvi1_crosshair_float_collapsed, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1CrosshairFloatCollapsedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_crosshair_collapsed must exist under the root, though the result keeps no field for it.
      // If it is absent, id still names it for the exception below.
      id = R.id.iv_crosshair_collapsed;
      ImageView ivCrosshairCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshairCollapsed == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new Amvi1CrosshairFloatCollapsedBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

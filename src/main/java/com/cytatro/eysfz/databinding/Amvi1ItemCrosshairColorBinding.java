/*
 * Binds the amvi1_item_crosshair_color layout, whose root is an Amvi1SquareConstraintLayout. The
 * inflate overloads create the tree and call bind. bind requires an iv_checked ImageView and an
 * iv_crosshair_color RoundedImageView, then wraps the root, keeping no child references.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.crosshair.Amvi1SquareConstraintLayout;

/**
 * Amvi1ItemCrosshairColorBinding — ViewBinding 包装类
 */
public final class Amvi1ItemCrosshairColorBinding implements ViewBinding {
  /**
   * Root view, typed as the square constraint layout and returned by getRoot.
   */
  @NonNull
  public final Amvi1SquareConstraintLayout rootView;

  public Amvi1ItemCrosshairColorBinding(@NonNull Amvi1SquareConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ItemCrosshairColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ItemCrosshairColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The view is attached by addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.amvi1_item_crosshair_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ItemCrosshairColorBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in order, so when both children are absent the message names iv_checked, not
    // iv_crosshair_color.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_crosshair_color;
      RoundedImageView ivCrosshairColor = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshairColor == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type throws
      // ClassCastException at this point.
      return new Amvi1ItemCrosshairColorBinding((Amvi1SquareConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

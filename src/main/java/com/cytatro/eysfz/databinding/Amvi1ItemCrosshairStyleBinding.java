/*
 * Binds the amvi1_item_crosshair_style layout, rooted at an Amvi1SquareConstraintLayout, which has
 * one required child. inflate builds the tree and hands it to bind. bind confirms that the
 * amvi1_iv_crosshair_style ImageView exists and then wraps the root.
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

import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.crosshair.Amvi1SquareConstraintLayout;

/**
 * Amvi1ItemCrosshairStyleBinding — ViewBinding 包装类
 */
public final class Amvi1ItemCrosshairStyleBinding implements ViewBinding {
  @NonNull
  public final Amvi1SquareConstraintLayout rootView;

  public Amvi1ItemCrosshairStyleBinding(@NonNull Amvi1SquareConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ItemCrosshairStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ItemCrosshairStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amvi1_item_crosshair_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ItemCrosshairStyleBinding bind(@NonNull View rootView) {
    // With only one child to check, the ID is named directly in the throw rather than tracked in a
    // variable through a labeled block.
    ImageView amvi1IvCrosshairStyle = ViewBindings.findChildViewById(rootView, R.id.amvi1_iv_crosshair_style);
    if (amvi1IvCrosshairStyle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.amvi1_iv_crosshair_style)));
    }

    // Only the root is stored, and the child lookup acts as a presence check. A root of any other
    // type fails this cast with ClassCastException.
    return new Amvi1ItemCrosshairStyleBinding((Amvi1SquareConstraintLayout) rootView);
  }
}

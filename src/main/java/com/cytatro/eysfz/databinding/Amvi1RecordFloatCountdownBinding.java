/*
 * Binds the amvi1_record_float_countdown layout, a FrameLayout root that must contain the
 * tv_countdown TextView. bind casts the root, checks the child, and stores the root twice, as
 * rootView and as rootAlias. If the child is absent, a NullPointerException names its resource.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

/**
 * Amvi1RecordFloatCountdownBinding — ViewBinding 包装类
 */
public final class Amvi1RecordFloatCountdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one inflated root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout rootAlias;

  public Amvi1RecordFloatCountdownBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1RecordFloatCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1RecordFloatCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView attaches the view when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.amvi1_record_float_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1RecordFloatCountdownBinding bind(@NonNull View rootView) {
    // This cast runs before the child check. A root of the wrong type fails with
    // ClassCastException before a missing tv_countdown would be reported.
    FrameLayout rootAlias = (FrameLayout) rootView;

    TextView tvCountdown = ViewBindings.findChildViewById(rootView, R.id.tv_countdown);
    if (tvCountdown == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_countdown)));
    }

    // The root is cast again here, which yields the same reference already held in rootAlias.
    return new Amvi1RecordFloatCountdownBinding((FrameLayout) rootView, rootAlias);
  }
}

/*
 * Binds the amvi1_record_float_collapsed layout, a FrameLayout root that must contain the
 * iv_record_collapsed ImageView. inflate builds the tree. bind checks that one child and then
 * wraps the root, keeping no child reference.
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

/**
 * Amvi1RecordFloatCollapsedBinding — ViewBinding 包装类
 */
public final class Amvi1RecordFloatCollapsedBinding implements ViewBinding {
  /**
   * Root FrameLayout returned by getRoot. It is the only view reference this binding holds.
   */
  @NonNull
  public final FrameLayout rootView;

  public Amvi1RecordFloatCollapsedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1RecordFloatCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1RecordFloatCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amvi1_record_float_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1RecordFloatCollapsedBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing ID is named inline rather than tracked through a labeled
    // block.
    ImageView ivRecordCollapsed = ViewBindings.findChildViewById(rootView, R.id.iv_record_collapsed);
    if (ivRecordCollapsed == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_record_collapsed)));
    }

    // The cast follows the child check. A non-FrameLayout root that does contain the child throws
    // ClassCastException here.
    return new Amvi1RecordFloatCollapsedBinding((FrameLayout) rootView);
  }
}

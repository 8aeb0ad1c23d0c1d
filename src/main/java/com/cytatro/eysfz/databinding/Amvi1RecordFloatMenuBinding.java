/*
 * Binds the amvi1_record_float_menu layout, a FrameLayout root with six required children. These
 * are four ImageViews, two of which carry ll_ IDs, and two LinearLayouts. bind casts the root,
 * checks the six children in order, and keeps the root as both rootView and rootAlias. The first
 * missing child is reported by resource name in a NullPointerException.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

/**
 * Amvi1RecordFloatMenuBinding — ViewBinding 包装类
 */
public final class Amvi1RecordFloatMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same FrameLayout instance as rootView.
   */
  @NonNull
  public final FrameLayout rootAlias;

  public Amvi1RecordFloatMenuBinding(@NonNull FrameLayout rootView,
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
  public static Amvi1RecordFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1RecordFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment is left to addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.amvi1_record_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1RecordFloatMenuBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-FrameLayout root throws ClassCastException
      // ahead of every child check.
      FrameLayout rootAlias = (FrameLayout) rootView;

      id = R.id.iv_collapsed_menu;
      ImageView ivCollapsedMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapsedMenu == null) {
        break missingId;
      }

      id = R.id.iv_menu_collapse;
      ImageView ivMenuCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuCollapse == null) {
        break missingId;
      }

      id = R.id.ll_collapsed_menu;
      LinearLayout llCollapsedMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCollapsedMenu == null) {
        break missingId;
      }

      // The generic lookup result is assigned to ImageView, so a view of another type with this ID
      // throws ClassCastException instead of the missing-view error.
      id = R.id.ll_crosshair_entry;
      ImageView llCrosshairEntry = ViewBindings.findChildViewById(rootView, id);
      if (llCrosshairEntry == null) {
        break missingId;
      }

      id = R.id.ll_expanded_menu;
      LinearLayout llExpandedMenu = ViewBindings.findChildViewById(rootView, id);
      if (llExpandedMenu == null) {
        break missingId;
      }

      id = R.id.ll_record_entry;
      ImageView llRecordEntry = ViewBindings.findChildViewById(rootView, id);
      if (llRecordEntry == null) {
        break missingId;
      }

      // Both arguments refer to the one inflated root.
      return new Amvi1RecordFloatMenuBinding((FrameLayout) rootView, rootAlias);
    }
    // For example, if ll_collapsed_menu is the first absent child, id is R.id.ll_collapsed_menu
    // here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

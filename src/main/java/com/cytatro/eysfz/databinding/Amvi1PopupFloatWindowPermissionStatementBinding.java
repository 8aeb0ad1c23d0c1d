/*
 * Binds the amvi1_popup_float_window_permission_statement layout, a LinearLayout root with three
 * required TextViews: tv_cancel, tv_confirm and tv_content. The inflate overloads run into bind,
 * which checks the three children in that order. It returns a binding that holds only the root.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

/**
 * Amvi1PopupFloatWindowPermissionStatementBinding — ViewBinding 包装类
 */
public final class Amvi1PopupFloatWindowPermissionStatementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public Amvi1PopupFloatWindowPermissionStatementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1PopupFloatWindowPermissionStatementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1PopupFloatWindowPermissionStatementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. addView attaches the view when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.amvi1_popup_float_window_permission_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1PopupFloatWindowPermissionStatementBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup. A wrong root type therefore throws ClassCastException
      // regardless of whether the three children are present.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All three TextViews were found. They are not kept, and only the cast root is wrapped.
      return new Amvi1PopupFloatWindowPermissionStatementBinding(rootView_);
    }
    // If tv_confirm is the first absent child, id is R.id.tv_confirm here, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

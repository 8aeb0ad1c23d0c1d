/*
 * Wraps the view tree inflated from R.layout.amvi1_item_account, which has a LinearLayout root,
 * behind the ViewBinding interface. Both inflate overloads build the tree and pass it to bind.
 * bind checks that fourteen child views with fixed IDs exist before it wraps the root. The binding
 * keeps only the root. If any child is absent, binding stops with a NullPointerException that
 * gives the resource name of the first absent child.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

/**
 * Amvi1ItemAccountBinding — ViewBinding 包装类
 */
public final class Amvi1ItemAccountBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, returned by getRoot. It is the only view reference
   * this binding holds.
   */
  @NonNull
  public final LinearLayout rootView;

  public Amvi1ItemAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is created detached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so layout params suited to that
    // parent are generated without attaching the view. Attaching, when asked for, is done next by
    // addView.
    View root = inflater.inflate(R.layout.amvi1_item_account, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ItemAccountBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched. For example, if ll_edit is found but tv_account is not, id is R.id.tv_account when
    // the throw below runs.
    missingId: {
      id = R.id.iv_copy_account;
      ImageView ivCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAccount == null) {
        break missingId;
      }

      id = R.id.iv_copy_password;
      ImageView ivCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyPassword == null) {
        break missingId;
      }

      id = R.id.iv_toggle_password;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // The cast sits partway through the checks. A root that is not a LinearLayout throws
      // ClassCastException here, even if later children such as tv_account are missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_game_icon;
      TextView tvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_id;
      TextView tvGameId = ViewBindings.findChildViewById(rootView, id);
      if (tvGameId == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_type;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The found children serve as presence
      // checks and are not stored.
      return new Amvi1ItemAccountBinding(rootView_);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

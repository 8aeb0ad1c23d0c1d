/*
 * Binds the amvi1_popup_add_account layout. Its LinearLayout root contains five EditTexts, two
 * ImageViews, one LinearLayout and seven TextViews. The inflate overloads build the tree and call
 * bind, which looks up all fifteen children in a fixed order and throws a NullPointerException
 * naming the first one absent. The returned binding exposes only the root and holds no child
 * fields.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

/**
 * Amvi1PopupAddAccountBinding — ViewBinding 包装类
 */
public final class Amvi1PopupAddAccountBinding implements ViewBinding {
  /**
   * Root LinearLayout, cast from the inflated view in bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  public Amvi1PopupAddAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1PopupAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the popup view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1PopupAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. addView attaches the view when
    // asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.amvi1_popup_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1PopupAddAccountBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order is the et_ fields, then iv_, ll_ and tv_. The first null decides the
    // reported ID. For example, a layout lacking both iv_close and tv_save reports iv_close.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_game_id;
      EditText etGameId = ViewBindings.findChildViewById(rootView, id);
      if (etGameId == null) {
        break missingId;
      }

      id = R.id.et_game_name;
      EditText etGameName = ViewBindings.findChildViewById(rootView, id);
      if (etGameName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.ll_game_type;
      LinearLayout llGameType = ViewBindings.findChildViewById(rootView, id);
      if (llGameType == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The four tv_type_ lookups run in the order moba, rpg, shooter, strategy, and all four must
      // be present.
      id = R.id.tv_type_moba;
      TextView tvTypeMoba = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMoba == null) {
        break missingId;
      }

      id = R.id.tv_type_rpg;
      TextView tvTypeRpg = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRpg == null) {
        break missingId;
      }

      id = R.id.tv_type_shooter;
      TextView tvTypeShooter = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeShooter == null) {
        break missingId;
      }

      id = R.id.tv_type_strategy;
      TextView tvTypeStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeStrategy == null) {
        break missingId;
      }

      // Here the root cast comes after every check, so a missing child is reported before a wrong
      // root type could raise ClassCastException.
      return new Amvi1PopupAddAccountBinding((LinearLayout) rootView);
    }
    // id still holds the ID of the lookup that broke out of the block, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

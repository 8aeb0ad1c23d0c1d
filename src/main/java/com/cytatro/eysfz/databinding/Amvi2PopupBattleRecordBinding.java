/*
 * Inflates or wraps the battle-record popup layout and checks that each required child view is
 * present before returning an object that exposes only the root LinearLayout. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up the required IDs one by one
 * inside a labeled block, and the first lookup that returns null breaks out and becomes a
 * NullPointerException naming that ID. The three upload-image slots are also passed to
 * Amvi2ViewUploadImageBinding.bind, so their inner views are checked by the same rule.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class Amvi2PopupBattleRecordBinding implements ViewBinding {
  /**
   * Root of the inflated popup and the only view reference this binding holds.
   */
  @NonNull
  public final LinearLayout rootView;

  public Amvi2PopupBattleRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi2PopupBattleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi2PopupBattleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // and leaves attaching to the branch below. Calling with attachToParent true and a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.amvi2_popup_battle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi2PopupBattleRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a null result breaks out of this block, id
    // still holds the missing view's ID for the code after the block to report.
    missingId: {
      id = R.id.et_category_custom;
      // findChildViewById searches the root's descendants; a root that is not a ViewGroup yields
      // null here, so the very first check fails.
      EditText etCategoryCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCategoryCustom == null) {
        break missingId;
      }

      id = R.id.et_rank;
      EditText etRank = ViewBindings.findChildViewById(rootView, id);
      if (etRank == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ll_add_image;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.ll_category_dropdown;
      LinearLayout llCategoryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryDropdown == null) {
        break missingId;
      }

      id = R.id.ll_category_field;
      LinearLayout llCategoryField = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryField == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first ten IDs have been found and before rb_draw is
      // checked.
      LinearLayout rootView1 = (LinearLayout) rootView;
      id = R.id.rb_draw;
      RadioButton rbDraw = ViewBindings.findChildViewById(rootView, id);
      if (rbDraw == null) {
        break missingId;
      }

      id = R.id.rb_lose;
      RadioButton rbLose = ViewBindings.findChildViewById(rootView, id);
      if (rbLose == null) {
        break missingId;
      }

      id = R.id.rb_win;
      RadioButton rbWin = ViewBindings.findChildViewById(rootView, id);
      if (rbWin == null) {
        break missingId;
      }

      id = R.id.rg_result;
      RadioGroup rgResult = ViewBindings.findChildViewById(rootView, id);
      if (rgResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_confirm;
      TextView tvCategoryConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryConfirm == null) {
        break missingId;
      }

      id = R.id.tv_category_dungeon;
      TextView tvCategoryDungeon = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryDungeon == null) {
        break missingId;
      }

      id = R.id.tv_category_match;
      TextView tvCategoryMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryMatch == null) {
        break missingId;
      }

      id = R.id.tv_category_rank;
      TextView tvCategoryRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryRank == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.upload_image_1;
      View uploadImage1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage1 == null) {
        break missingId;
      }
      // Checks this slot's own children. A child missing inside the slot throws from the nested
      // bind with the inner ID, for example iv_delete_image, rather than upload_image_1.
      Amvi2ViewUploadImageBinding binduploadImage1 = Amvi2ViewUploadImageBinding.bind(uploadImage1);

      id = R.id.upload_image_2;
      View uploadImage2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage2 == null) {
        break missingId;
      }
      Amvi2ViewUploadImageBinding binduploadImage2 = Amvi2ViewUploadImageBinding.bind(uploadImage2);

      id = R.id.upload_image_3;
      View uploadImage3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage3 == null) {
        break missingId;
      }
      Amvi2ViewUploadImageBinding binduploadImage3 = Amvi2ViewUploadImageBinding.bind(uploadImage3);

      // Reached only when every lookup above has succeeded; the new instance wraps just the cast
      // root.
      return new Amvi2PopupBattleRecordBinding(rootView1);
    }
    // Example: if et_remark is absent, id holds R.id.et_remark, getResourceName returns a name of
    // the form package:id/et_remark, and the message is "Missing required view with ID: " followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

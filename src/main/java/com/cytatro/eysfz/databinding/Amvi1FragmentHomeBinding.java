/*
 * Binds the home screen layout, whose root is a NestedScrollView, to typed references for the
 * account, crosshair and screen-record images, four game guide rows and a switch. inflate builds
 * the tree from the layout resource and hands its root to bind. bind checks eleven ids in order
 * and throws a NullPointerException naming the first missing one.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cytatro.eysfz.R;

public final class Amvi1FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from the view with id ll_account, which bind reads as an ImageView. The crosshair and
   * screenRecord fields likewise come from ll_crosshair and ll_screen_record.
   */
  @NonNull
  public final ImageView account;

  @NonNull
  public final ImageView crosshair;

  /**
   * guideGame1 through guideGame4 come from ll_guide_game_1 through ll_guide_game_4, in matching
   * order.
   */
  @NonNull
  public final LinearLayout guideGame1;

  @NonNull
  public final LinearLayout guideGame2;

  @NonNull
  public final LinearLayout guideGame3;

  @NonNull
  public final LinearLayout guideGame4;

  @NonNull
  public final ImageView screenRecord;

  @NonNull
  public final SwitchButton swFt;

  /**
   * Parameter order matches the constructor call in bind, and the references are stored unchecked.
   */
  public Amvi1FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView account,
      @NonNull ImageView crosshair, @NonNull LinearLayout guideGame1,
      @NonNull LinearLayout guideGame2, @NonNull LinearLayout guideGame3,
      @NonNull LinearLayout guideGame4, @NonNull ImageView screenRecord,
      @NonNull SwitchButton swFt) {
    this.rootView = rootView;
    this.account = account;
    this.crosshair = crosshair;
    this.guideGame1 = guideGame1;
    this.guideGame2 = guideGame2;
    this.guideGame3 = guideGame3;
    this.guideGame4 = guideGame4;
    this.screenRecord = screenRecord;
    this.swFt = swFt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only contributes layout params. The explicit addView
    // below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.amvi1_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before looking up the view, so a null result breaks out with id naming
      // the missing one.
      id = R.id.ll_account;
      ImageView llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_crosshair;
      ImageView llCrosshair = ViewBindings.findChildViewById(rootView, id);
      if (llCrosshair == null) {
        break missingId;
      }

      id = R.id.ll_guide_game_1;
      LinearLayout llGuideGame1 = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGame1 == null) {
        break missingId;
      }

      id = R.id.ll_guide_game_2;
      LinearLayout llGuideGame2 = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGame2 == null) {
        break missingId;
      }

      id = R.id.ll_guide_game_3;
      LinearLayout llGuideGame3 = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGame3 == null) {
        break missingId;
      }

      id = R.id.ll_guide_game_4;
      LinearLayout llGuideGame4 = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGame4 == null) {
        break missingId;
      }

      id = R.id.ll_screen_record;
      ImageView llScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (llScreenRecord == null) {
        break missingId;
      }

      // ll_user_header, tv_app_name and view_avatar must be present but are not exposed by the
      // binding, so callers reach them only through the root.
      id = R.id.ll_user_header;
      LinearLayout llUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (llUserHeader == null) {
        break missingId;
      }

      id = R.id.sw_ft;
      SwitchButton swFt = ViewBindings.findChildViewById(rootView, id);
      if (swFt == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      RoundedImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // Runs only after all eleven lookups have succeeded. The cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new Amvi1FragmentHomeBinding((NestedScrollView) rootView, llAccount, llCrosshair,
          llGuideGame1, llGuideGame2, llGuideGame3, llGuideGame4, llScreenRecord, swFt);
    }
    // For example, a layout lacking sw_ft passes the first eight checks and fails here with a
    // message ending in package:id/sw_ft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

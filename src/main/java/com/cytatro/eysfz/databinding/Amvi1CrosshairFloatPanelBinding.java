/*
 * Binds the crosshair settings panel layout, whose root is a LinearLayout. inflate creates the
 * view tree from the layout resource and passes its root to bind. In a fixed order, bind checks
 * that seven color items, ten style items, the close and back icons, the color container and the
 * title bar all exist, wrapping each item in its own binding as it goes. The returned object
 * exposes only the root. The first absent id ends the checks with a NullPointerException that
 * names it.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

/**
 * Holds no child references, so code that needs a specific item or icon has to look it up on
 * getRoot itself.
 */
public final class Amvi1CrosshairFloatPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public Amvi1CrosshairFloatPanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1CrosshairFloatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1CrosshairFloatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching, if requested, is
    // done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.amvi1_crosshair_float_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1CrosshairFloatPanelBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, so breaking out of this block leaves
    // id pointing at the first missing view.
    missingId: {
      id = R.id.item_color_01;
      View itemColor01 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor01 == null) {
        break missingId;
      }
      // The binding returned for each color item is not stored, and the panel object keeps no
      // reference to it after this call.
      Amvi1ItemCrosshairColorBinding.bind(itemColor01);

      id = R.id.item_color_02;
      View itemColor02 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor02 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding.bind(itemColor02);

      id = R.id.item_color_03;
      View itemColor03 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor03 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding.bind(itemColor03);

      id = R.id.item_color_04;
      View itemColor04 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor04 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding.bind(itemColor04);

      id = R.id.item_color_05;
      View itemColor05 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor05 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding.bind(itemColor05);

      id = R.id.item_color_06;
      View itemColor06 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor06 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding.bind(itemColor06);

      id = R.id.item_color_custom;
      View itemColorCustom = ViewBindings.findChildViewById(rootView, id);
      if (itemColorCustom == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding.bind(itemColorCustom);

      // Style items follow the same pattern with their own binding type. item_style_01 through
      // item_style_10 are all checked, so a layout with fewer style slots fails at the first gap.
      id = R.id.item_style_01;
      View itemStyle01 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle01 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle01);

      id = R.id.item_style_02;
      View itemStyle02 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle02 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle02);

      id = R.id.item_style_03;
      View itemStyle03 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle03 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle03);

      id = R.id.item_style_04;
      View itemStyle04 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle04 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle04);

      id = R.id.item_style_05;
      View itemStyle05 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle05 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle05);

      id = R.id.item_style_06;
      View itemStyle06 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle06 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle06);

      id = R.id.item_style_07;
      View itemStyle07 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle07 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle07);

      id = R.id.item_style_08;
      View itemStyle08 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle08 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle08);

      id = R.id.item_style_09;
      View itemStyle09 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle09 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle09);

      id = R.id.item_style_10;
      View itemStyle10 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle10 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding.bind(itemStyle10);

      // The close icon, color container, title bar and back icon are checked for presence only and
      // are not stored.
      id = R.id.iv_panel_close;
      ImageView ivPanelClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelClose == null) {
        break missingId;
      }

      id = R.id.ll_color_container;
      LinearLayout llColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColorContainer == null) {
        break missingId;
      }

      // This cast runs before the title bar and back icon are checked. A root of another type
      // therefore throws ClassCastException even if one of those two ids is also missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.ll_panel_title;
      RelativeLayout llPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPanelTitle == null) {
        break missingId;
      }

      id = R.id.tv_panel_back;
      ImageView tvPanelBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelBack == null) {
        break missingId;
      }

      // Built from the root alone once every lookup above has succeeded.
      return new Amvi1CrosshairFloatPanelBinding(layout);
    }
    // For example, if item_style_04 is absent, the styles up to 03 have already been bound. id
    // then holds R.id.item_style_04, and the message ends with a name of the form
    // package:id/item_style_04.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

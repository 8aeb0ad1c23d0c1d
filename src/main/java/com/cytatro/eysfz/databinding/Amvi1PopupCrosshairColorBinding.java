/*
 * Binds the amvi1_popup_crosshair_color layout, a LinearLayout root with eight required children.
 * These include an AlphaSlideBar from the colorpickerview library, an
 * Amvi1CrosshairColorPickerView and a SeekBar. bind checks each child in order. Besides the root,
 * it stores one child, view_current_color, as a field. If any child is absent, binding stops with
 * a NullPointerException naming the first one missing.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;

/**
 * Amvi1PopupCrosshairColorBinding — ViewBinding 包装类
 */
public final class Amvi1PopupCrosshairColorBinding implements ViewBinding {
  /**
   * Root LinearLayout, cast during bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view_current_color child. It is the one child reference this binding exposes, set once in
   * bind and final.
   */
  @NonNull
  public final View viewCurrentColor;

  public Amvi1PopupCrosshairColorBinding(@NonNull LinearLayout rootView,
      @NonNull View viewCurrentColor) {
    this.rootView = rootView;
    this.viewCurrentColor = viewCurrentColor;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1PopupCrosshairColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1PopupCrosshairColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.amvi1_popup_crosshair_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1PopupCrosshairColorBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves id at the searched ID. For example, if the first three checks pass
    // and sb_hue is absent, the throw reports R.id.sb_hue.
    missingId: {
      id = R.id.alpha_slide_bar;
      AlphaSlideBar alphaSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSlideBar == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      Amvi1CrosshairColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // The cast runs after two checks. A root that is not a LinearLayout throws
      // ClassCastException before ll_preset_container and the later children are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ll_preset_container;
      LinearLayout llPresetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPresetContainer == null) {
        break missingId;
      }

      id = R.id.sb_hue;
      SeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_history_label;
      TextView tvHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any type with this ID satisfies the check.
      id = R.id.view_current_color;
      View viewCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentColor == null) {
        break missingId;
      }

      // The found viewCurrentColor is passed to the constructor. The other lookups only confirm
      // that their views are present.
      return new Amvi1PopupCrosshairColorBinding(rootView_, viewCurrentColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

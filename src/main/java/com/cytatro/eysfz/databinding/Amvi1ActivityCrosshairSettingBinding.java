/*
 * Binds the inflated crosshair settings layout, amvi1_activity_crosshair_setting, to typed fields
 * so callers can reach its views without repeated lookups. inflate builds the view tree and hands
 * the root to bind. bind finds each required child by ID, wraps the included sub-layouts in their
 * own binding classes, and passes the kept references to the constructor. An instance holds only
 * these final references, and getRoot returns the top-level ConstraintLayout for display. No
 * instance can exist unless bind succeeds, because bind throws as soon as one required ID is
 * absent.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cytatro.eysfz.R;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class Amvi1ActivityCrosshairSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from fl_content. Several field names here differ from their layout IDs, so match fields
   * to IDs through bind rather than by name.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds the binding for the included il_header layout rather than a raw View, so its children
   * are reached through this object.
   */
  @NonNull
  public final ViewHeaderBinding header;

  /**
   * Holds the binding for the included il_tip_color layout, built the same way as header.
   */
  @NonNull
  public final ViewTipBinding tipColor;

  @NonNull
  public final ImageView previewCrosshair;

  /**
   * Bound from ll_overlay_permission. permissionContent and styleContent come from
   * ll_permission_content and ll_style_content.
   */
  @NonNull
  public final LinearLayout overlayPermissionLayout;

  @NonNull
  public final LinearLayout permissionContent;

  @NonNull
  public final LinearLayout styleContent;

  @NonNull
  public final LinearLayout tabSettingLayout;

  @NonNull
  public final LinearLayout tabStyleLayout;

  /**
   * Bound from sw_overlay_permission. The lookup result is cast to this class on assignment, so
   * the layout must declare this widget type or bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchButton overlayPermissionSwitch;

  @NonNull
  public final TextView requestImagesText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView tabSettingText;

  @NonNull
  public final TextView tabStyleText;

  /**
   * Bound from v_tab_setting_indicator and typed only as View, so the layout can use any widget
   * type there.
   */
  @NonNull
  public final View tabSettingIndicator;

  @NonNull
  public final View tabStyleIndicator;

  /**
   * Stores each reference as given, with no null or type check. The guarantee that every argument
   * is present comes from bind, so calling this constructor directly bypasses it.
   */
  public Amvi1ActivityCrosshairSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ViewHeaderBinding header,
      @NonNull ViewTipBinding tipColor, @NonNull ImageView previewCrosshair,
      @NonNull LinearLayout overlayPermissionLayout, @NonNull LinearLayout permissionContent,
      @NonNull LinearLayout styleContent, @NonNull LinearLayout tabSettingLayout,
      @NonNull LinearLayout tabStyleLayout, @NonNull SwitchButton overlayPermissionSwitch,
      @NonNull TextView requestImagesText, @NonNull TextView saveText,
      @NonNull TextView tabSettingText, @NonNull TextView tabStyleText,
      @NonNull View tabSettingIndicator, @NonNull View tabStyleIndicator) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.header = header;
    this.tipColor = tipColor;
    this.previewCrosshair = previewCrosshair;
    this.overlayPermissionLayout = overlayPermissionLayout;
    this.permissionContent = permissionContent;
    this.styleContent = styleContent;
    this.tabSettingLayout = tabSettingLayout;
    this.tabStyleLayout = tabStyleLayout;
    this.overlayPermissionSwitch = overlayPermissionSwitch;
    this.requestImagesText = requestImagesText;
    this.saveText = saveText;
    this.tabSettingText = tabSettingText;
    this.tabStyleText = tabStyleText;
    this.tabSettingIndicator = tabSettingIndicator;
    this.tabStyleIndicator = tabStyleIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ActivityCrosshairSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached. The caller must place getRoot() into a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityCrosshairSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without attaching the view. Attaching is done below, and only when it is requested.
    View root = inflater.inflate(R.layout.amvi1_activity_crosshair_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityCrosshairSettingBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. When a lookup fails and control breaks out of the
    // labeled block, id still holds the ID that was missing.
    int id;
    // Every null result below breaks out of this block and skips the constructor call. The lookups
    // run in a fixed order, so only the first missing view in that order is reported. For example,
    // if both item_color_03 and tv_save are absent, the error names item_color_03.
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      // fl_preview is checked for presence but not passed to the constructor, yet its absence
      // still makes bind throw. The same holds for the color and style items, ll_album_permission,
      // ll_color_container, ll_tab_bar and tv_permission_tip.
      ConstraintLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      // The header include is found as a plain View and then wrapped in its own binding class,
      // which is the object stored in the header field.
      ViewHeaderBinding binding_ilHeader = ViewHeaderBinding.bind(ilHeader);

      id = R.id.il_tip_color;
      View ilTipColor = ViewBindings.findChildViewById(rootView, id);
      if (ilTipColor == null) {
        break missingId;
      }
      ViewTipBinding binding_ilTipColor = ViewTipBinding.bind(ilTipColor);

      // Eight color items, item_color_01 to item_color_07 plus item_color_custom, are each wrapped
      // in an Amvi1ItemCrosshairColorBinding. These bindings stay local and are not kept on this
      // object.
      id = R.id.item_color_01;
      View itemColor01 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor01 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor01 = Amvi1ItemCrosshairColorBinding.bind(itemColor01);

      id = R.id.item_color_02;
      View itemColor02 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor02 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor02 = Amvi1ItemCrosshairColorBinding.bind(itemColor02);

      id = R.id.item_color_03;
      View itemColor03 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor03 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor03 = Amvi1ItemCrosshairColorBinding.bind(itemColor03);

      id = R.id.item_color_04;
      View itemColor04 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor04 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor04 = Amvi1ItemCrosshairColorBinding.bind(itemColor04);

      id = R.id.item_color_05;
      View itemColor05 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor05 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor05 = Amvi1ItemCrosshairColorBinding.bind(itemColor05);

      id = R.id.item_color_06;
      View itemColor06 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor06 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor06 = Amvi1ItemCrosshairColorBinding.bind(itemColor06);

      id = R.id.item_color_07;
      View itemColor07 = ViewBindings.findChildViewById(rootView, id);
      if (itemColor07 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColor07 = Amvi1ItemCrosshairColorBinding.bind(itemColor07);

      id = R.id.item_color_custom;
      View itemColorCustom = ViewBindings.findChildViewById(rootView, id);
      if (itemColorCustom == null) {
        break missingId;
      }
      Amvi1ItemCrosshairColorBinding binding_itemColorCustom = Amvi1ItemCrosshairColorBinding.bind(itemColorCustom);

      // Ten style items, item_style_01 through item_style_10, are wrapped in
      // Amvi1ItemCrosshairStyleBinding in the same way and are also not kept.
      id = R.id.item_style_01;
      View itemStyle01 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle01 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle01 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle01);

      id = R.id.item_style_02;
      View itemStyle02 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle02 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle02 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle02);

      id = R.id.item_style_03;
      View itemStyle03 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle03 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle03 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle03);

      id = R.id.item_style_04;
      View itemStyle04 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle04 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle04 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle04);

      id = R.id.item_style_05;
      View itemStyle05 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle05 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle05 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle05);

      id = R.id.item_style_06;
      View itemStyle06 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle06 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle06 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle06);

      id = R.id.item_style_07;
      View itemStyle07 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle07 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle07 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle07);

      id = R.id.item_style_08;
      View itemStyle08 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle08 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle08 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle08);

      id = R.id.item_style_09;
      View itemStyle09 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle09 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle09 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle09);

      id = R.id.item_style_10;
      View itemStyle10 = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle10 == null) {
        break missingId;
      }
      Amvi1ItemCrosshairStyleBinding binding_itemStyle10 = Amvi1ItemCrosshairStyleBinding.bind(itemStyle10);

      id = R.id.iv_preview_crosshair;
      ImageView previewCrosshair = ViewBindings.findChildViewById(rootView, id);
      if (previewCrosshair == null) {
        break missingId;
      }

      id = R.id.ll_album_permission;
      LinearLayout llAlbumPermission = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumPermission == null) {
        break missingId;
      }

      id = R.id.ll_color_container;
      LinearLayout llColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColorContainer == null) {
        break missingId;
      }

      // The following lookups produce the layout, switch, text and indicator fields. Each one
      // still fails the whole bind if its view is missing.
      id = R.id.ll_overlay_permission;
      LinearLayout overlayPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionLayout == null) {
        break missingId;
      }

      id = R.id.ll_permission_content;
      LinearLayout permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.ll_style_content;
      LinearLayout styleContent = ViewBindings.findChildViewById(rootView, id);
      if (styleContent == null) {
        break missingId;
      }

      id = R.id.ll_tab_bar;
      LinearLayout llTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.ll_tab_setting;
      LinearLayout tabSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_style;
      LinearLayout tabStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabStyleLayout == null) {
        break missingId;
      }

      id = R.id.sw_overlay_permission;
      SwitchButton overlayPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_request_images;
      TextView requestImagesText = ViewBindings.findChildViewById(rootView, id);
      if (requestImagesText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_tab_setting;
      TextView tabSettingText = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingText == null) {
        break missingId;
      }

      id = R.id.tv_tab_style;
      TextView tabStyleText = ViewBindings.findChildViewById(rootView, id);
      if (tabStyleText == null) {
        break missingId;
      }

      id = R.id.v_tab_setting_indicator;
      View tabSettingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingIndicator == null) {
        break missingId;
      }

      id = R.id.v_tab_style_indicator;
      View tabStyleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabStyleIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast requires the layout root to
      // be a ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new Amvi1ActivityCrosshairSettingBinding((ConstraintLayout) rootView, contentFrame,
          binding_ilHeader, binding_ilTipColor, previewCrosshair, overlayPermissionLayout,
          permissionContent, styleContent, tabSettingLayout, tabStyleLayout,
          overlayPermissionSwitch, requestImagesText, saveText, tabSettingText, tabStyleText,
          tabSettingIndicator, tabStyleIndicator);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing header gives a name ending in id/il_header.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at inflate or bind time, naming the missing view,
    // rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

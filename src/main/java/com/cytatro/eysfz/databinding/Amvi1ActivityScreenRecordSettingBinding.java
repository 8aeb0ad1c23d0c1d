/*
 * Binds the screen-record settings layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child by id and
 * wraps each included sub-layout in its own binding object. The result holds the root
 * ConstraintLayout, five setting rows, four permission rows, the header, the audio switch and the
 * save text. Lookups run in a fixed order, and the first absent id stops the process with a
 * NullPointerException that names it.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Callers normally get an instance through inflate or bind rather than the constructor, because
 * only bind checks that every required view exists.
 */
public final class Amvi1ActivityScreenRecordSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Amvi1RecordViewSettingBinding audioSource;

  @NonNull
  public final Amvi1RecordViewSettingBinding bitrate;

  @NonNull
  public final Amvi1RecordViewSettingBinding countdown;

  @NonNull
  public final Amvi1RecordViewSettingBinding fps;

  @NonNull
  public final ViewHeaderBinding header;

  /**
   * Filled from the il_mic_permission view, whereas audioPermission, screenPermission and
   * storagePermission are filled from the row_audio_permission, row_screen_permission and
   * row_storage_permission ids.
   */
  @NonNull
  public final Amvi1RecordViewPermissionBinding micPermission;

  @NonNull
  public final Amvi1RecordViewSettingBinding resolution;

  @NonNull
  public final Amvi1RecordViewPermissionBinding audioPermission;

  @NonNull
  public final Amvi1RecordViewPermissionBinding screenPermission;

  @NonNull
  public final Amvi1RecordViewPermissionBinding storagePermission;

  @NonNull
  public final SwitchButton swRecordAudio;

  @NonNull
  public final TextView tvSave;

  /**
   * Stores each reference as passed, without null checks. bind supplies the references in this
   * parameter order, so adding a field means changing both this signature and the constructor call
   * in bind.
   */
  public Amvi1ActivityScreenRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Amvi1RecordViewSettingBinding audioSource,
      @NonNull Amvi1RecordViewSettingBinding bitrate,
      @NonNull Amvi1RecordViewSettingBinding countdown, @NonNull Amvi1RecordViewSettingBinding fps,
      @NonNull ViewHeaderBinding header, @NonNull Amvi1RecordViewPermissionBinding micPermission,
      @NonNull Amvi1RecordViewSettingBinding resolution,
      @NonNull Amvi1RecordViewPermissionBinding audioPermission,
      @NonNull Amvi1RecordViewPermissionBinding screenPermission,
      @NonNull Amvi1RecordViewPermissionBinding storagePermission,
      @NonNull SwitchButton swRecordAudio, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.audioSource = audioSource;
    this.bitrate = bitrate;
    this.countdown = countdown;
    this.fps = fps;
    this.header = header;
    this.micPermission = micPermission;
    this.resolution = resolution;
    this.audioPermission = audioPermission;
    this.screenPermission = screenPermission;
    this.storagePermission = storagePermission;
    this.swRecordAudio = swRecordAudio;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ActivityScreenRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout params
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityScreenRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params here and the attach happens explicitly below. bind therefore receives the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.amvi1_activity_screen_record_setting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityScreenRecordSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks out of this labeled block on a null
    // result, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.il_audio_source;
      View ilAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (ilAudioSource == null) {
        break missingId;
      }
      // Included sub-layouts are wrapped in their own binding objects as soon as they are found,
      // before later ids are checked.
      Amvi1RecordViewSettingBinding binding_ilAudioSource = Amvi1RecordViewSettingBinding.bind(ilAudioSource);

      id = R.id.il_bitrate;
      View ilBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ilBitrate == null) {
        break missingId;
      }
      Amvi1RecordViewSettingBinding binding_ilBitrate = Amvi1RecordViewSettingBinding.bind(ilBitrate);

      id = R.id.il_countdown;
      View ilCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ilCountdown == null) {
        break missingId;
      }
      Amvi1RecordViewSettingBinding binding_ilCountdown = Amvi1RecordViewSettingBinding.bind(ilCountdown);

      id = R.id.il_fps;
      View ilFps = ViewBindings.findChildViewById(rootView, id);
      if (ilFps == null) {
        break missingId;
      }
      Amvi1RecordViewSettingBinding binding_ilFps = Amvi1RecordViewSettingBinding.bind(ilFps);

      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      ViewHeaderBinding binding_ilHeader = ViewHeaderBinding.bind(ilHeader);

      id = R.id.il_mic_permission;
      View ilMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (ilMicPermission == null) {
        break missingId;
      }
      Amvi1RecordViewPermissionBinding binding_ilMicPermission = Amvi1RecordViewPermissionBinding.bind(ilMicPermission);

      id = R.id.il_resolution;
      View ilResolution = ViewBindings.findChildViewById(rootView, id);
      if (ilResolution == null) {
        break missingId;
      }
      Amvi1RecordViewSettingBinding binding_ilResolution = Amvi1RecordViewSettingBinding.bind(ilResolution);

      // The two card containers and row_audio_enable must be present, but they are not kept as
      // fields of the result.
      id = R.id.ll_config_card;
      LinearLayout llConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (llConfigCard == null) {
        break missingId;
      }

      id = R.id.ll_permission_card;
      LinearLayout llPermissionCard = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionCard == null) {
        break missingId;
      }

      id = R.id.row_audio_enable;
      LinearLayout rowAudioEnable = ViewBindings.findChildViewById(rootView, id);
      if (rowAudioEnable == null) {
        break missingId;
      }

      id = R.id.row_audio_permission;
      View rowAudioPermission = ViewBindings.findChildViewById(rootView, id);
      if (rowAudioPermission == null) {
        break missingId;
      }
      Amvi1RecordViewPermissionBinding binding_rowAudioPermission = Amvi1RecordViewPermissionBinding.bind(rowAudioPermission);

      id = R.id.row_screen_permission;
      View rowScreenPermission = ViewBindings.findChildViewById(rootView, id);
      if (rowScreenPermission == null) {
        break missingId;
      }
      Amvi1RecordViewPermissionBinding binding_rowScreenPermission = Amvi1RecordViewPermissionBinding.bind(rowScreenPermission);

      id = R.id.row_storage_permission;
      View rowStoragePermission = ViewBindings.findChildViewById(rootView, id);
      if (rowStoragePermission == null) {
        break missingId;
      }
      Amvi1RecordViewPermissionBinding binding_rowStoragePermission = Amvi1RecordViewPermissionBinding.bind(rowStoragePermission);

      id = R.id.sw_record_audio;
      SwitchButton swRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (swRecordAudio == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new Amvi1ActivityScreenRecordSettingBinding((ConstraintLayout) rootView,
          binding_ilAudioSource, binding_ilBitrate, binding_ilCountdown,
          binding_ilFps, binding_ilHeader, binding_ilMicPermission, binding_ilResolution,
          binding_rowAudioPermission, binding_rowScreenPermission, binding_rowStoragePermission,
          swRecordAudio, tvSave);
    }
    // For example, if il_fps is the first id not found, id still holds R.id.il_fps and the message
    // ends with a name of the form package:id/il_fps. Ids after it are never checked, so only one
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

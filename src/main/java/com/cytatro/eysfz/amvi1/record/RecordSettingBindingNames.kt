/*
 * Extension properties give the settings screen's binding a second set of names, the ones the
 * screen uses. Every getter reads the binding's own field on each access, so both names reach the
 * same view object, and nothing is stored, created or looked up again.
 */
package com.cytatro.eysfz.amvi1.record

import com.cytatro.eysfz.databinding.Amvi1ActivityScreenRecordSettingBinding

// The settings screen's rows under the names of their layout ids (il_..., row_..., sw_record_audio,
// tv_save), as the screen reaches them; the binding keeps them under shorter names.

val Amvi1ActivityScreenRecordSettingBinding.ilResolution get() = resolution
val Amvi1ActivityScreenRecordSettingBinding.ilBitrate get() = bitrate
val Amvi1ActivityScreenRecordSettingBinding.ilFps get() = fps
val Amvi1ActivityScreenRecordSettingBinding.ilAudioSource get() = audioSource
val Amvi1ActivityScreenRecordSettingBinding.ilCountdown get() = countdown
val Amvi1ActivityScreenRecordSettingBinding.ilMicPermission get() = micPermission
val Amvi1ActivityScreenRecordSettingBinding.rowScreenPermission get() = screenPermission
val Amvi1ActivityScreenRecordSettingBinding.rowAudioPermission get() = audioPermission
val Amvi1ActivityScreenRecordSettingBinding.rowStoragePermission get() = storagePermission
/**
 * The last two drop the sw_ and tv_ prefixes that the binding fields they return still carry.
 */
val Amvi1ActivityScreenRecordSettingBinding.recordAudio get() = swRecordAudio
val Amvi1ActivityScreenRecordSettingBinding.save get() = tvSave

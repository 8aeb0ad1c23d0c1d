/*
 * Shows and edits the screen-recording settings and the permission status for recording. The
 * `settings` value is loaded once from CommonUtils and replaced through copy whenever it changes.
 * Both initView and onResume first clear recordAudio when the microphone is not granted, then
 * redraw the setting rows and the permission rows. Clicks and the audio switch go to
 * SettingClickListener and CheckedChangeHandler with numeric codes. The switch path saves
 * recordAudio and uses suppressSwitchListener so the switch changes this class makes are ignored.
 */
package com.cytatro.eysfz.amvi1.record

import android.graphics.Color
import home.actions.CheckedChangeHandler
import screenrecord.SettingClickListener
import app.collect.AdSupportUtils
import app.manifest.util.CommonUtils
import permission.AndroidPermission
import permission.PermissionCallback
import app.permission.PermissionType
import app.permission.PermissionUtils
import app.permission.SinglePermissionRequest
import app.popup.BottomPickerPopup
import dialog.show
import android.view.View
import android.widget.Toast
import com.cytatro.eysfz.databinding.Amvi1ActivityScreenRecordSettingBinding
import com.cytatro.eysfz.databinding.Amvi1RecordViewPermissionBinding
import com.cytatro.eysfz.databinding.Amvi1RecordViewSettingBinding
import com.cyteno.lib_base.base.BaseActivity
import screenrecord.copy

/**
 * 游戏录屏设置页：管理录屏参数与权限状态。
 */
class Amvi1ScreenRecordSettingActivity : BaseActivity<Amvi1ActivityScreenRecordSettingBinding>() {
    /**
     * Current settings for the page. Every change replaces the whole value through copy rather
     * than changing it in place.
     */
    @JvmField
    var settings = CommonUtils.loadScreenRecordSettings()
    /**
     * While true, onMicCheckedChanged returns at once, so switch changes made by this class do not
     * run the handler again.
     */
    @JvmField
    var suppressSwitchListener = false

    override fun initView() {
        binding.header.titleText.text = "游戏录屏设置"
        binding.header.titleText.setTextColor(Color.BLACK)
        binding.header.returnImage.setColorFilter(Color.BLACK)
        setStatusBarTextColor(false)
        // The reset comes before refreshSettingRows so the switch and the audio-source row are
        // first drawn from the corrected value.
        resetSettingsIfMicDenied()
        refreshSettingRows()
        refreshPermissionRows()
    }

    override fun initData() = Unit

    override fun setListeners() {
        binding.header.returnImage.setOnClickListener(SettingClickListener(this, 0))
        // Each row opens its picker; a choice changes the settings, and save (through the ad gate)
        // stores them.
        binding.ilResolution.root.setOnClickListener(SettingClickListener(this, 5))
        binding.ilBitrate.root.setOnClickListener(SettingClickListener(this, 6))
        binding.ilFps.root.setOnClickListener(SettingClickListener(this, 7))
        binding.ilAudioSource.root.setOnClickListener(SettingClickListener(this, 8))
        binding.ilCountdown.root.setOnClickListener(SettingClickListener(this, 9))
        binding.recordAudio.setOnCheckedChangeListener(CheckedChangeHandler(1, this))
        binding.ilMicPermission.root.setOnClickListener(SettingClickListener(this, 10))
        binding.rowScreenPermission.root.setOnClickListener(SettingClickListener(this, 1))
        binding.rowAudioPermission.root.setOnClickListener(SettingClickListener(this, 2))
        binding.rowStoragePermission.root.setOnClickListener(SettingClickListener(this, 3))
        binding.save.setOnClickListener(SettingClickListener(this, 4))
    }

    /**
     * These steps run again each time the page returns to the foreground, so permission changes
     * made while it was hidden are shown.
     */
    override fun onResume() {
        super.onResume()
        resetSettingsIfMicDenied()
        refreshSettingRows()
        refreshPermissionRows()
    }

    override fun outNavigationBars(): View? = binding.root

    override fun observeData() = Unit

    override fun showLoading() = Unit

    /**
     * If `current` is not in `values`, indexOf returns -1 and the picker opens at DEFAULT_INDEX.
     * For example, values ["720p","1080p"] with current "480p" opens at index 0. The confirmed
     * string is passed to onSelected.
     */
    fun showPickerDialog(title: String, values: ArrayList<String>, current: String, onSelected: (String) -> Unit) {
        val popup = BottomPickerPopup(this, values)
        popup.setTitle(title)
        popup.setBaseColor("#00c2fd")
        popup.setDefaultPosition(values.indexOf(current).let { if (it < 0) DEFAULT_INDEX else it })
        popup.setOnConfirmClickListener { selected, _ -> onSelected(selected) }
        popup.show(this)
    }

    /**
     * Writes each row's title and label from `settings`. When recordAudio is false, the
     * audio-source row is dimmed to 0.45 alpha and disabled.
     */
    fun refreshSettingRows() {
        setRowText(binding.ilResolution, "请选择录屏分辨率", settings.resolution.label)
        setRowText(binding.ilBitrate, "请选择录屏视频清晰度", settings.bitrate.label)
        setRowText(binding.ilFps, "请选择录屏视频帧效流畅度", settings.frameRate.label)
        setRowText(binding.ilAudioSource, "声源选择", settings.audioSource.label)
        setRowText(binding.ilCountdown, "录制倒计时", settings.countdown.label)
        // The switch is set only when it differs from the setting, with the guard raised so the
        // change is not handled as a user action.
        if (binding.recordAudio.isChecked != settings.recordAudio) {
            suppressSwitchListener = true
            binding.recordAudio.isChecked = settings.recordAudio
            suppressSwitchListener = false
        }
        binding.ilAudioSource.root.alpha = if (settings.recordAudio) 1f else 0.45f
        binding.ilAudioSource.root.isEnabled = settings.recordAudio
    }

    /**
     * The microphone row and the audio row both show the microphone permission. The
     * screen-recording row is always drawn as granted, with fixed text.
     */
    fun refreshPermissionRows() {
        val micGranted = PermissionType.MICROPHONE.isGranted(this)
        val storageGranted = PermissionType.MANAGE_ALL_FILES.isGranted(this)
        setPermissionRow(binding.ilMicPermission, "麦克风权限", if (micGranted) "已授权" else "去授权", micGranted)
        setPermissionRow(binding.rowScreenPermission, "屏幕录制权限", "开始时授权", true)
        setPermissionRow(binding.rowAudioPermission, "音频权限", if (micGranted) "已授权" else "去授权", micGranted)
        setPermissionRow(binding.rowStoragePermission, "储存权限", if (storageGranted) "已授权" else "去授权", storageGranted)
    }

    /**
     * Changes recordAudio only in memory and does not save it. Nothing changes if recordAudio is
     * already off or the microphone is granted.
     */
    fun resetSettingsIfMicDenied() {
        if (!settings.recordAudio || PermissionType.MICROPHONE.isGranted(this)) return
        settings = settings.copy(recordAudio = false)
    }

    /**
     * `granted` is the message text to show. If the microphone is already granted, it shows that
     * toast and returns. Otherwise it requests the permission: a plain denial does nothing, and a
     * permanent denial shows a long toast.
     */
    fun startRecordWithPermission(granted: String) {
        if (PermissionType.MICROPHONE.isGranted(this)) {
            AdSupportUtils.showToast(this, granted)
            refreshPermissionRows()
            return
        }

        val permissionCallback = object : PermissionCallback {
            override fun onGranted() { AdSupportUtils.showToast(this@Amvi1ScreenRecordSettingActivity, granted); refreshPermissionRows() }
            override fun onDenied(deniedList: List<String>) = Unit
            override fun onPermanentDenied(deniedList: List<String>) { Toast.makeText(this@Amvi1ScreenRecordSettingActivity, "麦克风权限被永久拒绝，请开启后再开始录屏", Toast.LENGTH_LONG).show(); refreshPermissionRows() }
        }

        val request = SinglePermissionRequest(AndroidPermission.MICROPHONE, PermissionType.MICROPHONE)
        PermissionUtils.requestPermissions(this, request, permissionCallback)
    }

    /**
     * Every outcome, granted, denied or permanently denied, ends by calling onResolved, so the
     * caller's follow-up always runs. The two denials also show a toast first.
     */
    private fun requestPermissionSafely(type: PermissionType, onResolved: () -> Unit) {
        val resultCallback = object : PermissionCallback {
            override fun onGranted() = onResolved()
            override fun onDenied(deniedList: List<String>) { Toast.makeText(this@Amvi1ScreenRecordSettingActivity, "权限未授权", Toast.LENGTH_SHORT).show(); onResolved() }
            override fun onPermanentDenied(deniedList: List<String>) { Toast.makeText(this@Amvi1ScreenRecordSettingActivity, "权限被永久拒绝", Toast.LENGTH_LONG).show(); onResolved() }
        }

        PermissionUtils.requestType(this, type, resultCallback)
    }

    private fun onMicCheckedChanged(enabled: Boolean) {
        if (suppressSwitchListener) return
        binding.recordAudio.isChecked = enabled
        // Turning the switch off needs no permission check: the false value is saved and the rows
        // are redrawn.
        if (!enabled) {
            settings = settings.copy(recordAudio = false)
            CommonUtils.saveScreenRecordSettings(settings)
            refreshSettingRows()
            return
        }
        // With the microphone already granted, true is saved at once, and both sets of rows are
        // redrawn to match.
        if (PermissionType.MICROPHONE.isGranted(this)) {
            settings = settings.copy(recordAudio = true)
            CommonUtils.saveScreenRecordSettings(settings)
            refreshSettingRows()
            refreshPermissionRows()
            return
        }
        // The switch was turned on without microphone permission: it is flipped back off with the
        // flag raised so this method does not re-enter, and recordAudio is saved as false before
        // the permission is requested.
        suppressSwitchListener = true
        binding.recordAudio.isChecked = false
        suppressSwitchListener = false
        settings = settings.copy(recordAudio = false)
        CommonUtils.saveScreenRecordSettings(settings)
        refreshSettingRows()
        // The callback only redraws the permission rows, so recordAudio stays false even after a
        // grant, and the switch has to be turned on again.
        requestPermissionSafely(PermissionType.MICROPHONE) {
            refreshPermissionRows()
        }
    }

    companion object {
        /**
         * Picker position used when the current value is missing from the list.
         */
        const val DEFAULT_INDEX = 0

        /** 绑定带标题和右侧值的设置行。 */
        @JvmStatic
        fun setRowText(binding: Amvi1RecordViewSettingBinding, title: String, value: String) {
            binding.title.text = title
            binding.value.text = value
        }

        /** 绑定权限行并根据授权状态设置颜色。 */
        @JvmStatic
        fun setPermissionRow(binding: Amvi1RecordViewPermissionBinding, title: String, value: String, granted: Boolean) {
            binding.title.text = title
            binding.value.text = value
            // Granted rows use the accent colour for their value text, and the others use black.
            binding.value.setTextColor(if (granted) Color.parseColor("#00C4FF") else Color.BLACK)
        }
    }
}

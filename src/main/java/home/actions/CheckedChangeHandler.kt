/*
 * Reacts to switch changes for two screens, chosen by kind. For the home overlay switch, it blocks
 * changes while an overlay runs, starts permission handling when the switch is turned on, and
 * shuts the overlay off when it is turned off. For the recorder's audio toggle, it keeps the
 * stored recordAudio setting in step with the switch and refuses to enable audio without
 * microphone permission. Each programmatic reset of a switch is wrapped in a suppress flag so that
 * it does not re-enter this listener.
 */
package home.actions

import android.widget.CompoundButton
import app.action.ConfirmClickAction
import app.ads.bridge.AdTaskHandler
import app.crosshair.LambdaDispatcher
import app.permission.PermissionType
import app.permission.PermissionUtils
import app.popup.PermissionStatementPopup
import app.toast.ToastUtils
import app.ui.fragment.DialogConfig
import com.cytatro.eysfz.amvi1.AmviHomeFragment
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity
import kotlin.jvm.internal.Ref.BooleanRef
import screenrecord.copy

/** Overlay switch / recorder audio / chip checked listeners. */
class CheckedChangeHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0 drives the home overlay switch and kind 1 the recorder's audio toggle; other kinds do
     * nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val f = target as AmviHomeFragment
                // This guard drops events caused by the programmatic setChecked calls below.
                if (f.suppressSwitchEvents) return
                if (AmviHomeFragment.isAnyOverlayRunning()) {
                    // The switch is reverted to its previous state (!isChecked) with events
                    // suppressed, and then its enabled state is refreshed.
                    f.suppressSwitchEvents = true
                    f.getBinding().swFt.setChecked(!isChecked)
                    f.suppressSwitchEvents = false
                    f.updateSwitchEnabled()
                    ToastUtils.showToast(f.requireContext(), "请先退出当前功能模块")
                    return
                }
                if (isChecked) {
                    // In this branch, the overlay permission request is made with a
                    // LambdaDispatcher of kind 3 on the fragment.
                    if (PermissionType.OVERLAY.isGranted(f.requireContext())) {
                        PermissionUtils.requestOverlayPermission(
                            f.requireContext(),
                            LambdaDispatcher(
                                3,
                                f,
                            ),
                        )
                    } else {
                        // The same BooleanRef goes to both the confirm action and the dismiss
                        // handler, so the two share one flag.
                        val owner = BooleanRef()
                        val holder = PermissionStatementPopup(f.requireContext())
                        holder.setOnConfirmClickListener(ConfirmClickAction(1, owner, f))
                        // Cancelling runs HomeNavAction index 4, which turns the overlay off.
                        holder.setOnCancelClickListener(HomeNavAction(f, 4))
                        f.requireContext()
                        val cfg = DialogConfig().apply {
                            dismissOnTouchOutside = true
                            cancelable = true
                            fullScreen = false
                            val resources = f.requireContext().resources
                            var nav = 0
                            // This uses the system navigation bar height, or 48 dp if it is
                            // missing; at density 3.0 that is 144 px, so offsetY is -144.
                            val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                            if (resId > 0) nav = resources.getDimensionPixelSize(resId)
                            else nav = (48 * resources.displayMetrics.density).toInt()
                            // Shift the popup up by the navigation bar height
                            offsetY = -nav
                            dismissHandler = AdTaskHandler(
                                6,
                                owner,
                                f,
                            )
                        }
                        holder.dialogConfig = cfg
                        holder.show()
                    }
                } else {
                    // Unchecking turns the overlay off directly, with no prompt.
                    f.setOverlayEnabled(false, false)
                }
            }
            1 -> {
                val activity = target as Amvi1ScreenRecordSettingActivity
                if (activity.suppressSwitchListener) return
                // Without microphone permission, the switch is set back off, recordAudio is stored
                // as false, and both the setting rows and the permission rows are redrawn.
                if (isChecked && !PermissionType.MICROPHONE.isGranted(activity)) {
                    ToastUtils.showToast(activity, "请先开启麦克风权限")
                    activity.suppressSwitchListener = true
                    activity.binding.swRecordAudio.isChecked = false
                    activity.suppressSwitchListener = false
                    activity.settings =
                        activity.settings.copy(
                            recordAudio = false,
                        )
                    activity.refreshSettingRows()
                    activity.refreshPermissionRows()
                } else {
                    // Otherwise the new state is kept through copy, and only the setting rows are
                    // redrawn.
                    activity.settings =
                        activity.settings.copy(
                            recordAudio = isChecked,
                        )
                    activity.refreshSettingRows()
                }
            }
        }
    }
}

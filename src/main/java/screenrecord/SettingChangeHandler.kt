/*
 * Applies a value picked on the recording settings screen: each branch casts the value, maps its
 * label to a setting through a lookup helper, stores a copied settings object on the activity and
 * refreshes the rows. Kind 3 instead receives a permission result as a Boolean and shows a toast.
 */
package screenrecord

import ads.init.GroMoreInitializer
import app.collect.AdSupportUtils
import app.util.ConnectionHelper
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity

// kind selects which recording setting the picked value is applied to
internal class SettingChangeHandler(
    private val activity: Amvi1ScreenRecordSettingActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(selectedText: Any?) {
        when (kind) {
            0 -> {
                // Settings is replaced with a copy rather than changed in place, and the rows are
                // redrawn from it afterwards.
                activity.settings = activity.settings.copy(resolution = GroMoreInitializer.findPositionByLabel(selectedText as String))
                activity.refreshSettingRows()
            }
            1 -> {
                val selectedText = selectedText as String
                val selectedMode = ConnectionHelper.findModeByLabel(selectedText)
                activity.settings = activity.settings.copy(frameRate = selectedMode)
                activity.refreshSettingRows()
            }
            2 -> {
                val selectedText = selectedText as String
                val audioSource = GroMoreInitializer.findLevelByLabel(selectedText)
                activity.settings = activity.settings.copy(countdown = audioSource)
                activity.refreshSettingRows()
            }
            3 -> {
                // A non-Boolean value here, or a non-String in any other branch, throws
                // ClassCastException.
                val selectedText = selectedText as Boolean
                activity.resetSettingsIfMicDenied()
                activity.refreshSettingRows()
                activity.refreshPermissionRows()
                // The toast reports whether storage permission was granted.
                if (selectedText) {
                    AdSupportUtils.showToast(activity, "储存权限已开启")
                } else {
                    AdSupportUtils.showToast(activity, "权限未开启")
                }
            }
            4 -> {
                val selectedText = selectedText as String
                val bitrate = ConnectionHelper.findBitrateByLabel(selectedText)
                activity.settings = activity.settings.copy(bitrate = bitrate)
                activity.refreshSettingRows()
            }
            else -> {
                val selectedText = selectedText as String
                val frameRate = GroMoreInitializer.findModeByLabel(selectedText)
                activity.settings = activity.settings.copy(audioSource = frameRate)
                activity.refreshSettingRows()
                // Besides the setting rows, the permission rows are redrawn after audioSource
                // changes.
                activity.refreshPermissionRows()
            }
        }
    }
}

/*
 * Handles broadcasts for two uses, chosen by kind: kind 0 brings the home overlay switch in line
 * with the module state, and every other kind passes the intent on to a BatteryChargeTracker.
 */
package home.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ads.adswitch.BatteryChargeTracker
import app.manifest.util.CommonUtils
import com.cytatro.eysfz.amvi1.AmviHomeFragment

/** Feature module state changes (kind 0); other kinds forward the broadcast to a tracker. */
class ModuleStateReceiver(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        when (kind) {
            0 -> {
                // A null intent or any other action is ignored.
                if (intent?.action !=
                    "com.cytatro.eysfz.FEATURE_MODULE_STATE_CHANGED"
                ) {
                    return
                }
                val f = owner as AmviHomeFragment
                // Switch events are suppressed so that setting isChecked does not trigger
                // CheckedChangeHandler.
                f.suppressSwitchEvents = true
                f.binding.swFt.isChecked = CommonUtils.trackingEnabled
                f.suppressSwitchEvents = false
                f.updateSwitchEnabled()
            }
            else -> {
                // runCatching swallows any failure, including a wrong owner type.
                runCatching { (owner as BatteryChargeTracker).postEvent(intent) }
            }
        }
    }
}

/*
 * Handles one battery broadcast on the tracker: a charging state records the current time, and
 * anything else resets the tracker.
 */
package tasks

import ads.adswitch.BatteryChargeTracker
import android.content.Context
import android.content.Intent

/** A battery broadcast handled on the tracker thread ([kind] 5): full counts time, anything else resets. */
class AdLoadListener(private val kind: Int, private val tracker: BatteryChargeTracker, private val intent: Intent?) : Runnable {
    override fun run() {
        try {
            // The context is read under the tracker's lock, then used outside it.
            val context: Context?
            synchronized(tracker.lock) { context = tracker.context }
            val charging = tracker.readChargeState(context, intent)
            // A missing charge state counts as not charging and resets.
            if (charging != null && charging.isCharging) {
                tracker.onChargeEvent(System.currentTimeMillis())
            } else {
                tracker.reset()
            }
        } catch (_: Throwable) {
        }
    }
}

/*
 * Checks a BatteryChargeTracker's charge state when caseId is 19: resets it when not charging,
 * otherwise records a charge event, or sets charging once 600000 ms (ten minutes) have passed
 * since the last event.
 */
package task.dispatch

import android.content.Context

import ads.adswitch.BatteryChargeTracker

class DispatchRunnable(@JvmField val caseId: Int, @JvmField val payload: Any): Runnable {

    override fun run() {
        when (caseId) {
            19 -> {
                val tracker = payload as BatteryChargeTracker
                try {
                    val context: Context
                    synchronized(tracker.lock) { context = tracker.context }
                    val charging = tracker.readChargeState(context, null)
                    // A null reading counts the same as not charging.
                    if (charging == null || !charging.isCharging) {
                        tracker.reset()
                        return
                    }
                    // True only when the tracker is initialized and has an earlier event; a
                    // lastEventTime of 0 keeps it false.
                    val intervalElapsed = synchronized(tracker.lock) {
                        tracker.initialized && tracker.lastEventTime > 0L &&
                                System.currentTimeMillis() - tracker.lastEventTime >= 600000L
                    }
                    if (!intervalElapsed) {
                        tracker.onChargeEvent(System.currentTimeMillis())
                    } else {
                        tracker.setCharging(1)
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }
}

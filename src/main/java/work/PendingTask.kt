/*
 * Marks screen recording on the tracker and reports its start through the tracker's init task only
 * once.
 */
package work

import ads.adswitch.AdSwitchTracker
import android.content.Context

/**
 * The screen is being recorded ([kind] 4): the sticky "screen_record" signal is set, and the
 * start is told only the first time. [flag] is kept as the tracker passes it.
 */
class PendingTask(
    private val tracker: AdSwitchTracker,
    private val context: Context?,
    private val kind: Int,
    private val flag: Boolean,
) : Runnable {
    override fun run() {
        try {
            // Checking and setting recordingSignal under the lock means only the first run takes
            // initTask; later runs get null.
            val initTask = synchronized(tracker.lock) {
                if (tracker.recordingSignal == 1) null else {
                    tracker.recordingSignal = 1
                    tracker.initTask
                }
            }
            // The stored signal is written on every run, outside the lock.
            AdSwitchTracker.setSignal(context, 1, "screen_record")
            initTask?.reporter?.report("screen_record")
        } catch (_: Throwable) {
        }
    }
}

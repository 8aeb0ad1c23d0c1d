/*
 * The shown flag comes from the caller, so several tasks can share one flag and at most one of
 * them shows the ad, even across threads.
 */
package ads.reward

import android.app.Activity
import ScreenHandlers.DeferredAction
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a loaded reward ad once ([kind] 4): the first run while the handle is alive shows it over
 * the activity; later runs do nothing.
 */
class RewardShowTask(
    @JvmField val kind: Int,
    @JvmField val shown: AtomicBoolean,
    @JvmField val handle: AdHandle,
    @JvmField val activity: Activity,
) : DeferredAction {
    override fun run() {
        // The expiry check comes before the compare-and-set, so a run on an expired handle leaves
        // the flag false; the boolean that show returns is dropped.
        if (!handle.isExpired && shown.compareAndSet(false, true)) {
            handle.show(activity, null)
        }
    }
}

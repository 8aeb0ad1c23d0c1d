/*
 * The finished flag is shared with the code that completes the start, and whichever side sets it
 * first wins, so the timeout acts only if the start has not already claimed it. On a win it
 * finishes the handle and reports code -3 with a fixed message to the listener. A null handle or
 * listener just skips its step.
 */
package ads.timeout

import ads.reward.AdHandle
import ads.reward.RewardListenerWrapper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The 5-second limit of the ad SDK's start ([kind] 3): when it fires before the start ended, the
 * start counts as timed out, its handle ends and the listener hears the failure.
 */
class TimeoutTask(
    @JvmField val kind: Int,
    @JvmField val handle: AdHandle?,
    @JvmField val finished: AtomicBoolean,
    @JvmField val listener: RewardListenerWrapper?,
) : Runnable {
    override fun run() {
        if (finished.compareAndSet(false, true)) {
            handle?.finish()
            listener?.onErrorReport(-3, "Ad SDK start timed out.")
        }
    }
}

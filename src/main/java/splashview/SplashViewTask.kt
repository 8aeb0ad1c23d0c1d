/*
 * Prepares the splash manager held by the loader and starts its first splash request for the
 * task's slot.
 */
package splashview

import android.app.Activity
import android.view.ViewGroup
import ads.reward.RewardListenerWrapper
import app.ads.gromore.GromoreAdListener
import app.oaid.OpenIdManager
import app.util.AppUtils
import task.AdTask

/**
 * Starts a splash load that shows in [container] once loaded: the splash manager of [loader] gets
 * the relay as its listener and the container as the place to show in.
 */
class SplashViewTask(
    @JvmField val loader: GromoreAdListener,
    @JvmField val activity: Activity,
    @JvmField val container: ViewGroup,
    @JvmField val task: AdTask,
    @JvmField val relay: RewardListenerWrapper,
) : Runnable {
    override fun run() {
        val manager = loader.target as OpenIdManager
        // The relay and container are set before requestSplash, so the load and its callback find
        // them in the manager.
        manager.cache = relay
        manager.release()
        manager.vaidKey = container
        // 0 marks the first try; RetryRunnable asks again with higher counts.
        manager.requestSplash(activity, 0, AppUtils.getSlotId(task))
    }
}

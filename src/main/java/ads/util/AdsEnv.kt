/*
 * instance returns the object itself for Java callers, and isReady asks the ad SDK on every read
 * instead of caching the answer.
 */
package ads.util

import com.fenrizo.ads.gromore.GroMoreSupport

/** Whether the ad SDK has started: [GroMoreSupport.isReady]. */
object AdsEnv {
    @JvmStatic
    val instance: AdsEnv get() = this

    val isReady: Boolean get() = GroMoreSupport.isReady()
}

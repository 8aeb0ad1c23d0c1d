/*
 * Tracks one ad request through two flags: done, set by finish, and isDestroyed, set by destroy.
 * Either flag makes the handle expired, and isPending and isCancelled read that. show uses the
 * first non-null loader in the order splash, full screen, reward and returns its result; the
 * banner loader is only ever destroyed. execute, run as deferred work, ends the handle and then
 * releases every loader it holds.
 */
package ads.reward

import android.app.Activity
import android.view.ViewGroup
import com.fenrizo.ads.gromore.FullScreenAdLoader
import com.fenrizo.ads.gromore.ProviderModule
import com.fenrizo.ads.gromore.RewardVideoLoader
import app.ads.gromore.GromoreAdListener
import app.oaid.OpenIdManager
import java.util.concurrent.atomic.AtomicBoolean

/** A show step that a reward listener runs only while its request has not been cancelled. */
interface TaskGuard {
    fun isCancelled(): Boolean

    fun markDone()
}

/**
 * One ad request: the loader that serves it (one of splash, reward, full screen and banner), whether
 * it has ended, and the show and release of its ad.
 */
class AdHandle(
    @JvmField val splashLoader: GromoreAdListener?,
    @JvmField val rewardLoader: RewardVideoLoader?,
    @JvmField val fullScreenLoader: FullScreenAdLoader?,
    @JvmField val bannerLoader: ProviderModule?,
) : TaskGuard, actions.DeferredAction {
    /**
     * Atomic so that a finish on one thread is seen on others. Setting it again is harmless, and
     * nothing sets it back to false.
     */
    private val done = AtomicBoolean(false)

    /** True once [destroy] has run. */
    @Volatile
    var isDestroyed = false
        private set

    /** A handle that has ended or been released no longer runs deferred work. */
    val isExpired: Boolean get() = isDestroyed || done.get()

    fun isPending(): Boolean = !isExpired

    /**
     * Reads done alone, unlike isPending: a handle destroyed without finish reports false here but
     * is still expired.
     */
    fun isCompleted(): Boolean = done.get()

    fun finish() {
        done.set(true)
    }

    override fun markDone() = finish()

    override fun isCancelled(): Boolean = isExpired

    /** Shows the loaded ad once it is ready: a reward ad in the activity. */
    fun runTask() {
        // With no reward loader this does nothing; showLoaded receives null rather than an
        // activity.
        rewardLoader?.showLoaded(null)
    }

    /** Shows the loaded ad in [container] (splash) or over [activity]; false when there is none to show. */
    fun show(activity: Activity, container: ViewGroup?): Boolean {
        if (isDestroyed) return false
        // A splash loader always returns here. With a null container, the inner return false ends
        // show without trying the other loaders, and a target that is not an OpenIdManager throws
        // ClassCastException.
        splashLoader?.let { return (it.target as OpenIdManager).showSplash(container ?: return false) }
        fullScreenLoader?.let { return it.showLoaded(activity) }
        rewardLoader?.let { return it.showLoaded(activity) }
        return false
    }

    /** The grace time after a reward ad closed is over: the handle ends and its ad is released. */
    override fun execute() {
        // finish runs first, so isExpired is already true for other threads while the loaders are
        // torn down.
        finish()
        destroy()
    }

    fun destroy() {
        // Set before any loader is released, so a show that checks it after this point returns
        // false.
        isDestroyed = true
        (splashLoader?.target as? OpenIdManager)?.release()
        rewardLoader?.destroy()
        fullScreenLoader?.destroy()
        bannerLoader?.destroy()
    }
}

/**
 * Another name for AdHandle; it is the same type.
 */
typealias HandleResult = AdHandle

/*
 * Runs one of three ad start-up jobs on the calling thread, chosen by taskType, and reads its four
 * untyped constructor arguments differently for each job. Type 0 loads the ad config, gets a
 * device identifier (optionally starting Umeng and an OAID fetch, then polling for up to 3
 * seconds), caches the identifier and initializes AdSwitchHelper. Type 1 reconfigures an
 * OpenIdManager and asks it for a splash. Any other type shows a splash ad in a hidden container
 * on the activity's content view. This last job coordinates through shared fields of
 * SplashAdController.SplashAdManager: tokens, the pending timeout, the current ad and a weak
 * container reference.
 */
package com.fenrizo.ads.gromore

import ad.mediation.task.GdtAdListener
import ads.reward.AdHandle
import ads.reward.RewardListenerWrapper
import app.ads.gromore.GromoreAdListener
import app.oaid.OpenIdManager
import app.util.AppUtils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import splashad.SplashAdController

/**
 * The meaning of each argument depends on taskType. For type 0 they are a Context, an
 * AdRequestConfig and two AdInitListeners. For type 1 they are a GromoreAdListener, an Activity, a
 * GdtAdListener and a RewardListenerWrapper. Otherwise they are an Activity, a result lambda, a
 * finish lambda and a slot id string.
 */
class SplashAdRunnable(
    @JvmField val contextOrActivity: Any?,
    @JvmField val firstCallback: Any?,
    @JvmField val secondCallback: Any?,
    @JvmField val extraArg: Any?,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Type 0 can block the calling thread for about 3 seconds. The default branch creates and
     * attaches views, which Android only allows on the main thread.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val context = contextOrActivity as Context?
                val initialConfig = AdConfigLoader.load(context, false).config as AdConfig?
                AdLoadTracker.record(initialConfig)
                val deviceIdResolver = AdSwitchHelper.switchCache
                val initContext = context?.applicationContext
                var currentDeviceId: String?
                if (initContext != null) {
                    // A non-null identifier on this first try skips Umeng setup and the polling
                    // loop.
                    currentDeviceId = deviceIdResolver.resolveDeviceId(initContext, initialConfig)
                    if (currentDeviceId == null) {
                        val latch = CountDownLatch(1)
                        // 只有配置了 key 时才初始化 Umeng 并异步拉取 OAID
                        var needOaidInit = AdCacheStore.AdSupportUtils.trimToNull(initialConfig?.umengAppKey) != null
                        // This decides how the loop waits: on the latch while an OAID fetch may
                        // still signal, otherwise by plain sleeping.
                        if (needOaidInit) {
                            try {
                                UmengInitializer.initUmeng(initContext, initialConfig)
                                // The callback carries the latch, so a completed fetch can count
                                // it down and wake the polling loop early.
                                UmengInitializer.fetchOaid(
                                    initContext,
                                    initialConfig,
                                    LoadCompletionCallback(
                                        LoadCallbackContext(deviceIdResolver, initContext, initialConfig, latch)
                                    )
                                )
                            } catch (ignored: Throwable) {
                                // If setup throws, the latch is released and waiting falls back to
                                // sleeping.
                                latch.countDown()
                                AdLoadTracker.record(initialConfig)
                                needOaidInit = false
                            }
                        }
                        // 轮询设备ID，直到拿到非空值或 3 秒超时
                        val deadline = System.currentTimeMillis() + 3000L
                        // Each pass re-queries the resolver and waits at most 50 ms. With the full
                        // 3000 ms budget this is roughly sixty passes before the deadline.
                        while (true) {
                            val latestDeviceId = deviceIdResolver.resolveDeviceId(initContext, initialConfig)
                            if (latestDeviceId != null) {
                                currentDeviceId = latestDeviceId
                                break
                            }
                            val remainingMs = deadline - System.currentTimeMillis()
                            if (remainingMs <= 0L) {
                                // One last query after the deadline, so a value that arrived
                                // during the final wait is still picked up.
                                currentDeviceId = deviceIdResolver.resolveDeviceId(initContext, initialConfig)
                                break
                            }
                            // For example, with 30 ms left the wait is 30 ms rather than 50.
                            val waitMs = minOf(50L, remainingMs)
                            try {
                                if (needOaidInit) {
                                    // Once the latch has reached zero, this returns at once, so
                                    // later passes re-query without pausing.
                                    latch.await(waitMs, TimeUnit.MILLISECONDS)
                                } else {
                                    Thread.sleep(waitMs)
                                }
                            } catch (ignored: InterruptedException) {
                                // This restores the interrupt flag. Later sleeps or awaits then
                                // throw straight away, so the loop keeps re-querying until the
                                // deadline.
                                Thread.currentThread().interrupt()
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                } else {
                    // Without an application context, the resolver is asked once with a null
                    // context and there is no waiting.
                    currentDeviceId = deviceIdResolver.resolveDeviceId(null, initialConfig)
                }
                // The OAID cache is synced only when trimToNull gives a non-null identifier.
                if (AdCacheStore.AdSupportUtils.trimToNull(currentDeviceId) != null) {
                    AdCacheStore.AdSupportUtils.syncOaidCache(initialConfig, currentDeviceId)
                    AdLoadTracker.record(initialConfig)
                } else {
                    AdLoadTracker.record(initialConfig)
                }
                // Initialization runs whether or not an identifier was found.
                AdSwitchHelper.initialize(
                    context,
                    firstCallback as AdRequestConfig?,
                    secondCallback as AdInitListener?,
                    extraArg as AdInitListener?
                )
            }

            1 -> {
                // The string derived from the GdtAdListener becomes the last argument of
                // requestSplash.
                val withRewardListener = AppUtils.getStringValue(secondCallback as GdtAdListener?)
                // contextOrActivity must be a GromoreAdListener whose target is an OpenIdManager;
                // otherwise this cast throws.
                val manager = (contextOrActivity as GromoreAdListener).target as OpenIdManager
                val activity = firstCallback as Activity?
                manager.cache = extraArg as RewardListenerWrapper?
                manager.release()
                // The cache is assigned, release is called and name is cleared before the splash
                // request is made.
                manager.name = null
                manager.requestSplash(activity, 0, withRewardListener)
            }

            else -> {
                // A null or non-Activity argument throws here, before any callback is invoked.
                val activity = contextOrActivity as Activity
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                // 在 content 上挂一个隐藏的容器承载开屏广告
                val container: FrameLayout?
                if (content == null) {
                    container = null
                } else {
                    // The frame starts as GONE and fills the content view.
                    val frame = FrameLayout(activity)
                    frame.visibility = View.GONE
                    content.addView(
                        frame,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                    container = frame
                }
                @Suppress("UNCHECKED_CAST")
                val onResult = firstCallback as (AdErrorCodes.SplashResult) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onFinish = secondCallback as () -> Unit
                // Without a container, the result and finish callbacks fire and no manager state
                // is touched.
                if (container == null) {
                    onResult(AdErrorCodes.SplashResult(-9214, 0, "无法创建开屏广告容器"))
                    onFinish()
                    return
                }
                // The pending state is resolved under its own lock, then the state is read again
                // because the holder may now return another object. An explicit enabled value wins
                // over the config's adsEnabled. A null config, or any exception, counts as
                // disabled.
                val adsEnabled = try {
                    val configHolder = GroMoreSupport.configHolder
                    val pendingState = configHolder.state
                    synchronized(pendingState) {
                        pendingState.resolve()
                    }
                    val currentState = configHolder.state
                    synchronized(currentState) {
                        currentState.enabled ?: (currentState.config?.adsEnabled == true)
                    }
                } catch (e: Throwable) {
                    false
                }
                // All four checks must pass; otherwise control drops to the fallback at the end.
                if (adsEnabled && SplashAdController.SplashAdManager.isActivityValid(activity) &&
                    AdErrorCodes.SdkState.success && GroMoreSupport.isReady()
                ) {
                    // The same enabled evaluation is repeated just before loading.
                    val adsEnabledNow = try {
                        val configHolder = GroMoreSupport.configHolder
                        val pendingState = configHolder.state
                        synchronized(pendingState) {
                            pendingState.resolve()
                        }
                        val currentState = configHolder.state
                        synchronized(currentState) {
                            currentState.enabled ?: (currentState.config?.adsEnabled == true)
                        }
                    } catch (e: Throwable) {
                        false
                    }
                    if (adsEnabledNow) {
                        // extraArg must be a String here; an invalid id falls through to the
                        // fallback.
                        val slotId = extraArg as String
                        if (SplashAdController.SplashAdManager.isValidAdId(slotId)) {
                            // 清理上一次的超时任务、广告和容器
                            SplashAdController.SplashAdManager.showToken = 0L
                            val pendingTimeout = SplashAdController.SplashAdManager.timeoutRunnable
                            val handler = SplashAdController.SplashAdManager.mainHandler
                            if (pendingTimeout != null) {
                                handler.removeCallbacks(pendingTimeout)
                            }
                            SplashAdController.SplashAdManager.timeoutRunnable = null
                            val previousAd = SplashAdController.SplashAdManager.currentAd
                            if (previousAd != null) {
                                SplashAdController.SplashAdManager.destroyAd(previousAd)
                            }
                            SplashAdController.SplashAdManager.currentAd = null
                            val previousRef = SplashAdController.SplashAdManager.activityRef
                            if (previousRef != null) {
                                // activityRef holds the container, not the activity (see the
                                // assignment below), so a container left over from a previous call
                                // is detached here.
                                val previousContainer = previousRef.get() as ViewGroup?
                                if (previousContainer != null) {
                                    SplashAdController.SplashAdManager.removeFromParent(previousContainer)
                                }
                            }
                            SplashAdController.SplashAdManager.activityRef = null
                            // The new token is one more than the last. For example, timeoutToken 4
                            // becomes 5, and both timeoutToken and showToken are set to 5.
                            val token = SplashAdController.SplashAdManager.timeoutToken + 1L
                            SplashAdController.SplashAdManager.timeoutToken = token
                            SplashAdController.SplashAdManager.showToken = token
                            SplashAdController.SplashAdManager.activityRef = WeakReference(container)
                            // These Ref cells are mutable holders shared by the timeout task, the
                            // load listener and showSplashAd, so a change made by one is seen by
                            // the others.
                            val adRef = Ref.ObjectRef<AdHandle?>()
                            val finished = Ref.BooleanRef()
                            val loaded = Ref.BooleanRef()
                            val shown = Ref.BooleanRef()
                            val timeoutRef = Ref.ObjectRef<Runnable?>()
                            val timeoutRunnable = splashad.SplashTimeoutTask(
                                finished,
                                timeoutRef,
                                adRef,
                                token,
                                container,
                                onResult,
                                onFinish
                            )
                            // The task gets its own reference only after construction, through
                            // timeoutRef.
                            timeoutRef.element = timeoutRunnable
                            // Storing the task in the manager lets the next call cancel it with
                            // removeCallbacks.
                            SplashAdController.SplashAdManager.timeoutRunnable = timeoutRunnable
                            // 8 秒内未完成则由超时任务收尾
                            handler.postDelayed(timeoutRunnable, 8000L)
                            // The listener receives the same token, callbacks and shared cells as
                            // the timeout task.
                            val loadListener = splashad.SplashAdListener(
                                token,
                                activity,
                                container,
                                onFinish,
                                onResult,
                                finished,
                                loaded,
                                shown,
                                adRef,
                                timeoutRef
                            )
                            try {
                                val adHandle = AdErrorCodes.SdkState.loader.loadSplash(
                                    activity,
                                    AdErrorCodes.AdRequest(1, 1, slotId),
                                    loadListener
                                )
                                adRef.element = adHandle
                                // If the flow already finished while loading, the handle is
                                // destroyed. If showToken still equals this token, the handle
                                // becomes currentAd. Otherwise a newer call has taken over and the
                                // handle is destroyed.
                                if (finished.element) {
                                    SplashAdController.SplashAdManager.destroyAd(adHandle)
                                } else if (SplashAdController.SplashAdManager.showToken == token) {
                                    SplashAdController.SplashAdManager.currentAd = adHandle
                                } else {
                                    SplashAdController.SplashAdManager.destroyAd(adHandle)
                                }
                                // showSplashAd receives the same token, flags and refs, so it can
                                // tell whether loading or the timeout already ended this show.
                                SplashAdController.SplashAdManager.showSplashAd(
                                    token,
                                    activity,
                                    container,
                                    onFinish,
                                    onResult,
                                    loaded,
                                    shown,
                                    finished,
                                    adRef,
                                    timeoutRef
                                )
                                // Returning here skips the generic unavailable fallback below.
                                return
                            } catch (throwable: Throwable) {
                                Log.e("AdManager", "Load splash ad failed", throwable)
                                // An exception from loading or showing is routed to finishSplashAd
                                // with this token and the shared cells.
                                SplashAdController.SplashAdManager.finishSplashAd(
                                    token,
                                    container,
                                    AdErrorCodes.SplashResult(-9211, 0, "加载开屏广告失败"),
                                    onFinish,
                                    onResult,
                                    finished,
                                    timeoutRef,
                                    adRef
                                )
                                return
                            }
                        }
                    }
                }
                // This is reached when any precondition fails: the hidden container is detached,
                // then the result and finish callbacks fire in that order.
                SplashAdController.SplashAdManager.removeFromParent(container)
                onResult(AdErrorCodes.SplashResult(-9210, 0, "开屏广告当前不可用"))
                onFinish()
            }
        }
    }
}

package task.dispatch

import webpage.WebReloadAction

import landing.LandingPageLoader

import app.collect.AdSupportUtils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.view.ViewCompat

import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.byazt.a.Downloader
import com.byazt.cc.qu
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.kyleduo.switchbutton.SwitchButton
import com.lxj.xpopup.widget.LoadingView
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.fenrizo.ads.gromore.PeriodicReporter
import com.fenrizo.ads.gromore.ReasonReporter

import ad.mediation.task.GdtAdListener
import ad.mediation.task.RevenueEvent

import ads.gromore.AdInfo
import ads.gromore.AdLoadTracker
import ads.gromore.BackoffPolicy
import ads.gromore.KsAdLoader
import ads.gromore.KsDrawExpressAd
import ads.gromore.KsFeedAdLoader
import ads.gromore.KsNativeAdLoader
import ads.gromore.KsSplashAdLoader

import ads.adswitch.BatteryChargeTracker

import download.DownloadItem
import drawer.DrawerSide
import identifier.IdUsageStats
import popup.PopupView
import tasks.NamedRunnable
import tasks.TaskRunner

import java.util.logging.Level

/**
 * Runs one of several posted actions chosen by caseId. The payload's type must match the case, or
 * the cast throws ClassCastException.
 */
class DispatchRunnable(@JvmField val caseId: Int, @JvmField val payload: Any): Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val settler = payload as ColorPickerDialog
                // Cleared first so that a later settle step can post this runnable again.
                settler.isPosted = false
                val dragHelper = (settler.behavior as BottomSheetBehavior<*>).viewDragHelper
                // continueSettling(true) returns true while the view is still moving, so another
                // step is scheduled. Otherwise a sheet still marked settling is moved to its
                // target state.
                if(dragHelper!=null &&  dragHelper.continueSettling(true)){
                    settler.continueSettlingToState(settler.targetState)
                }else{
                    (settler.behavior as BottomSheetBehavior<*>).apply {
                        if (state == BottomSheetBehavior.STATE_SETTLING) {
                            setStateInternal(settler.targetState)
                        }
                    }
                }
            }

            1 -> {
                val loadingView = payload as LoadingView
                loadingView.keTeFjOTm++
                loadingView.postInvalidate(0, 0, loadingView.measuredWidth, loadingView.measuredHeight)
                // Re-posts itself every 80 ms, about 12.5 frames a second. Each run advances the
                // counter by one.
                loadingView.postDelayed(loadingView.qEhYdAEuc, 80L)
            }

            2 -> {
                val l = payload as PopupDrawerLayout
                // Any drag or settle already running is stopped before the new slide starts. A
                // left drawer slides to minus its own width, fully past the left edge. A right
                // drawer slides to the layout's width.
                l.xWnCtsvZX.abort()
                l.xWnCtsvZX.smoothSlideViewTo(
                    l.QkXoUBN,
                    if (l.fFtQjZuB == DrawerSide.Left) (-l.QkXoUBN.measuredWidth) else l.getMeasuredWidth(),
                    0
                )
                // Keeps frames coming so the slide can progress.
                ViewCompat.postInvalidateOnAnimation(l)
            }

            3 -> {
                val runner = payload as TaskRunner
                // runCount is bumped and the first task is taken under the runner lock.
                val first: NamedRunnable? = synchronized(runner) {
                    runner.runCount++
                    runner.nextTask()
                }
                if (first != null) {
                    val handlerThread = Thread.currentThread()
                    val oldName = handlerThread.name
                    var task = first
                    try {
                        while (true) {
                            // The thread carries the task's name while the task runs. The finally
                            // block restores the old name even when a task throws.
                            handlerThread.name = task.name
                            val logger = runner.logger
                            val queue = task.queue!!
                            val loggable = logger.isLoggable(Level.FINE)
                            val startNanos: Long
                            if (loggable) {
                                startNanos = System.nanoTime()
                                AdSupportUtils.logFormatted(logger, task, queue, "starting")
                            } else {
                                // This is only a placeholder. Timings are computed only when
                                // loggable is true.
                                startNanos = -1L
                            }
                            val result: Long
                            try {
                                result =  task.runOnce()
                            } catch (e: Throwable) {
                                if (loggable) {
                                    AdSupportUtils.logFormatted(
                                        logger,
                                        task,
                                        queue,
                                        "failed a run in ${AdSupportUtils.formatDuration(System.nanoTime() - startNanos)}"
                                    )
                                }
                                // The failure is logged and rethrown. The outer catch then reports
                                // the task as not completed.
                                throw e
                            }
                            if (loggable) {
                                AdSupportUtils.logFormatted(
                                    logger,
                                    task,
                                    queue,
                                    "finished run in ${AdSupportUtils.formatDuration(System.nanoTime() - startNanos)}"
                                )
                            }
                            // Recording the result and taking the next task share one lock. Tasks
                            // are handled one after another until nextTask returns null.
                            val nextTask = synchronized(runner) {
                                TaskRunner.afterRun(runner, task, result, true)
                                runner.nextTask()
                            }
                            if (nextTask == null) {
                                break
                            }
                            task = nextTask
                        }
                    } catch (e: Throwable) {
                        synchronized(runner) {
                            // The failed task is reported with result -1 and false. The exception
                            // still reaches the caller.
                            TaskRunner.afterRun(runner, task, -1L, false)
                        }
                        throw e
                    } finally {
                        handlerThread.name = oldName
                    }
                }
            }

            4 -> {
                val activeNetwork = payload as LandingPageLoader
                val np = activeNetwork.activity.np
                // When np is null, nothing is loaded.
                np?.loadUrl(activeNetwork.activity.or_2)
            }
            5 -> {
                val inputLayout = payload as TextInputLayout
                val jEtjibq = inputLayout.QkXoUBN.jEtjibq
                jEtjibq.performClick()
                // Skips the drawable state-change animation after the simulated click.
                jEtjibq.jumpDrawablesToCurrentState()
            }
            6 -> {
                val button = payload as SwitchButton
                button.isPressed = false
            }
            7 -> {
                //插入id到数据库
                val record =
                    (IdUsageStats.oaidRequestCount + IdUsageStats.oaidSuccessCount + IdUsageStats.oaidFailureCount + IdUsageStats.vaidOtherCount
                            + IdUsageStats.vaidRequestCount + IdUsageStats.vaidSuccessCount + IdUsageStats.vaidFailureCount + IdUsageStats.vaidOtherCount
                            + IdUsageStats.aaidRequestCount + IdUsageStats.aaidSuccessCount + IdUsageStats.aaidFailureCount + IdUsageStats.aaidOtherCount)
                // Writes a row only when the summed counters are positive.
                if (record > 0) {
                    val contentValues = ContentValues()
                    // bulkInsert takes an array, so the single row of three columns is wrapped in
                    // one.
                    val valuess = arrayOf(contentValues)
                    contentValues.put(
                        "oaid", IdUsageStats.formatCounts(
                            payload as IdUsageStats, IdUsageStats.oaidRequestCount, IdUsageStats.oaidSuccessCount,
                            IdUsageStats.oaidFailureCount, IdUsageStats.oaidOtherCount
                        )
                    )

                    contentValues.put(
                        "vaid", IdUsageStats.formatCounts(
                            payload as IdUsageStats, IdUsageStats.vaidRequestCount, IdUsageStats.vaidSuccessCount,
                            IdUsageStats.vaidFailureCount, IdUsageStats.vaidOtherCount
                        )
                    )

                    contentValues.put(
                        "aaid", IdUsageStats.formatCounts(
                            payload as IdUsageStats, IdUsageStats.aaidRequestCount, IdUsageStats.aaidSuccessCount,
                            IdUsageStats.aaidFailureCount, IdUsageStats.aaidOtherCount
                        )
                    )

                    val context = IdUsageStats.store.context
                    val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + "STATISTICS_" + "vivo")
                    if (uri != null) {
                        try {
                            Log.d(
                                "VMS_SDK_DB", "insert:" + context.contentResolver
                                    .bulkInsert(uri, valuess)
                            )
                        } catch (e: java.lang.Exception) {
                            // A failed insert is only logged. The counters below are reset anyway,
                            // so those counts are dropped.
                            Log.e("VMS_SDK_DB", "return insert is error")
                        }
                    }

                    // All twelve counters restart from zero after each insert attempt.
                    IdUsageStats.aaidSuccessCount = 0
                    IdUsageStats.aaidRequestCount = 0
                    IdUsageStats.vaidSuccessCount = 0
                    IdUsageStats.vaidRequestCount = 0
                    IdUsageStats.oaidSuccessCount = 0
                    IdUsageStats.oaidRequestCount = 0
                    IdUsageStats.aaidOtherCount = 0
                    IdUsageStats.aaidFailureCount = 0

                    IdUsageStats.vaidOtherCount = 0
                    IdUsageStats.vaidFailureCount = 0
                    IdUsageStats.oaidOtherCount = 0
                    IdUsageStats.oaidFailureCount = 0
                }
            }

            8 -> {
                val reporter = payload as ReasonReporter
                // The pending reason is read and cleared under the lock, so each reason is
                // reported once. Any exception falls back to "unknown".
                val reason: String = try {
                    synchronized(reporter.lock) {
                        val pending = reporter.pendingReason
                        reporter.pendingReason = null
                        ReasonReporter.resolveReason(pending)
                    }
                } catch (e: Throwable) {
                    "unknown"
                }
                reporter.report(reason)
            }

            9 -> {
                val reporter = payload as PeriodicReporter
                try {
                    var shouldRun: Boolean
                    synchronized(reporter.lock) {
                        // pending is cleared first so a new run can be scheduled. The next run is
                        // scheduled only while the reporter is enabled and started, so disabling
                        // it ends the cycle.
                        reporter.pending = false
                        shouldRun = reporter.enabled && reporter.started
                    }
                    if (shouldRun) {
                        reporter.report("periodic")
                        reporter.scheduleNext()
                    }
                } catch (e: Throwable) {
                }
            }

            10 -> {
                val event = payload as RevenueEvent
                // toInt() drops the fraction, so a cpm of 12.9 sends 12.
                event.ad.sendWinNotification(event.cpm.toInt())
            }
            11 -> {
                val expressAd = payload as KsDrawExpressAd
                if (expressAd.drawAd != null) {
                    // the context is held weakly; skip rendering once it is gone
                    val ctx = expressAd.contextRef.get() ?: return
                    expressAd.drawView = expressAd.drawAd.getDrawView(ctx)
                    expressAd.notifyRenderSuccess(expressAd.adSize.width, expressAd.adSize.height)
                }
            }
            12 ->  (payload as KsAdLoader).execute()
            13 ->  (payload as KsFeedAdLoader).execute()
            14 ->  (payload as KsNativeAdLoader).execute()
            15 -> {
                val loader = payload as AdLoadTracker
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                // The listener is detached before the ad reference is dropped.
                loader.fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(null)
                loader.fullScreenVideoAd = null
            }
            16 ->  (payload as KsSplashAdLoader).execute()

            17 -> {
                val adInfo = payload as AdInfo
                adInfo.interstitialAd?.setAdInteractionListener(null)
                adInfo.interstitialAd = null
            }

            18 -> {
                val p = payload as BackoffPolicy
                p.rewardVideoAd?.setRewardAdInteractionListener(null)
                p.rewardVideoAd = null
            }

            19 -> {
                val tracker = payload as BatteryChargeTracker
                try {
                    val context: Context
                    // The context is read under the lock.
                    synchronized(tracker.lock) { context = tracker.context }
                    val charging = tracker.readChargeState(context, null)
                    // An unknown or non-charging state resets the tracker and stops here.
                    if (charging == null || !charging.isCharging) {
                        tracker.reset()
                        return
                    }
                    val intervalElapsed = synchronized(tracker.lock) {
                        // 600000 ms is 10 minutes. The interval counts only once the tracker is
                        // initialized and has a positive lastChargeTime.
                        tracker.initialized && tracker.lastChargeTime > 0L &&
                                System.currentTimeMillis() - tracker.lastChargeTime >= 600000L
                    }
                    if (!intervalElapsed) {
                        tracker.onChargeEvent(System.currentTimeMillis())
                    } else {
                        tracker.setChargeState(1)
                    }
                } catch (e: Throwable) {
                }
            }
            20 ->{
                val c =payload as WebReloadAction
                // INVISIBLE hides the retry view but keeps its layout space.
                c.retryView.visibility = View.INVISIBLE
                (c.activity as WebViewActivity).QkXoUBN.reload()
            }
            21 ->{
                val videoEntity = payload as DownloadItem
                Downloader.getInstance(videoEntity.context).resume(videoEntity.info.id)
            }
            22 -> {
                val ttFullScreenVideoActivity = payload as TTFullScreenVideoActivity
                // getAndSet(true) ensures the call happens at most once per activity instance.
                if (!ttFullScreenVideoActivity.wk_2.getAndSet(true)) {
                    qu.bm().bm(ttFullScreenVideoActivity.nh_2, "${ttFullScreenVideoActivity.ra_2}")
                }
            }
            else ->{
                ((payload as GdtAdListener).target as PopupView).popupContentView
                    .animate()
                    .translationY(0f)
                    .setInterpolator(LinearInterpolator())
                    .setDuration(100)
                    .start()
            }
        }
    }
}

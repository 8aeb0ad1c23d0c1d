package app.tasks

import actions.DeferredAction
import android.media.MediaMuxer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import callbacks.CallbackTask
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService
import com.cyteno.lib_base.ad.activity.FeedbackActivity
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import com.vendor.no.Dispatcher
import com.vendor.no.PendingTask
import com.fenrizo.ads.gromore.PreferenceStore
import common.AppGlobals
import fragments.CallCounter
import fragments.FragmentTaskHolder
import fragments.PendingAction
import helpers.ContextUtils
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.disposables.Disposable
import loader.Refresher
import logging.Logger
import model.Session
import permission.ContextHolder
import record.RecordTask
import screenrecord.ScreenRecordEngine
import session.SessionState
import sheet.SettleTracker
import textfield.DropdownDelegate
import textfield.IconDelegate
import ui.BaseFragment
import ui.FragmentReadyCallback

/**
 * The type selects the action, and the payload is cast to the class that case expects. A
 * mismatched pair throws ClassCastException when run.
 */
class DispatchTask(@JvmField val type: Int, @JvmField val payload: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val tracker = payload as SettleTracker
                // This flag is cleared at the start of every run.
                tracker.posted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // While the drag helper is still settling, settling goes on toward the same target
                // state. Otherwise a behavior still in state 2 is handed the target directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.state == 2) {
                    behavior.YWFdoX(tracker.targetState)
                }
            }
            1 -> {
                // The previous toast is cancelled so only one stays visible, and the new one is
                // stored for the next cancel.
                AppGlobals.toast?.cancel()
                val app = ContextHolder.globalContext
                val toast = Toast.makeText(app, payload as String?, Toast.LENGTH_LONG)
                AppGlobals.toast = toast
                toast.show()
            }
            2 -> (payload as MainThreadDisposable).onDispose()
            3 -> MaterialButton.YWFdoX(payload as MaterialButton)
            4 -> (payload as CarouselLayoutManager).requestLayout()
            5 -> {
                val session = payload as Session?
                SessionState.current = session
                // A null session also resets the count, the active flag and pending, then
                // notifies. A non-null session only replaces current.
                if (session == null) {
                    SessionState.count = 0
                    SessionState.active = false
                    SessionState.pending = null
                    SessionState.notifyChanged()
                }
            }
            6 -> (payload as IconDelegate).updateIcon(true)
            7 -> {
                val delegate = payload as DropdownDelegate
                val popupShowing = delegate.textView.isPopupShowing
                delegate.setIconChecked(popupShowing)
                delegate.popupDirty = popupShowing
            }
            8 -> (payload as TextInputLayout).xFvxLWcn.requestLayout()
            9 -> Dispatcher.dispatch(payload as PendingTask)
            10 -> {
                val view = payload as ColorPickerView
                view.YWFdoX(view.color)
                view.QkXoUBN(view.QkXoUBN)
            }
            11 -> Carousel.YWFdoX(payload as Carousel)
            12 -> Fragment.aeAvuyw(payload as Fragment)
            13 -> `RoomTrackingLiveData$observer$1`.YWFdoX(payload as RoomTrackingLiveData<*>)
            14 -> {
                val bar = payload as BrightnessSlideBar
                if (!bar.iWcgpff) {
                    // The default puts the selector at the right edge: width 300 and selector 20
                    // give 280.
                    val defaultX = bar.width - bar.keTeFjOTm.width
                    if (bar.preferenceName != null) {
                        val store = PreferenceStore.getInstance(bar.context)
                        val preferenceName = bar.preferenceName
                        // If the key is missing, the default is used. Half the selector size is
                        // added before the value is applied.
                        val savedX = store.sharedPreferences.getInt(preferenceName + "_SLIDER_BRIGHTNESS", defaultX)
                        bar.xFvxLWcn(bar.selectorSize / 2 + savedX)
                    } else {
                        bar.keTeFjOTm.x = defaultX.toFloat()
                    }
                }
            }
            15 -> {
                val view = payload as View
                // The !! throws if no InputMethodManager is available.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            16 -> (payload as Disposable).dispose()
            17 -> {
                val holder = payload as FragmentTaskHolder
                val fragment = holder.fragment
                // This only runs while the fragment is added, not being removed, and its activity
                // is available. Otherwise nothing changes and the pending action is kept.
                if ((fragment as BaseFragment).isAdded && !fragment.isRemoving &&
                    !ContextUtils.isUnavailable(fragment.activity)
                ) {
                    val pending = holder.pendingTask
                    // The pending action is cleared before it runs, so a later run of this task
                    // cannot run it again.
                    holder.pendingTask = null
                    if (pending != null) {
                        (pending.value as PendingAction).run()
                    }
                    holder.executed = true
                    (fragment as FragmentReadyCallback).onFragmentReady()
                }
            }
            18 -> (payload as CallCounter).count++
            19 -> (payload as Refresher).refresh()
            20 -> {
                val activity = payload as FeedbackActivity
                activity.setLoading(false)
                Toast.makeText(activity, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            21 -> (payload as DeferredAction).execute()
            else -> {
                val engine = payload as ScreenRecordEngine
                val service = engine.listener.service as Amvi1ScreenRecordService
                val outputFile = engine.outputFile
                try {
                    // Format 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4.
                    engine.muxer = MediaMuxer(outputFile.absolutePath, 0)
                    engine.setUpVideo()
                    engine.setUpAudio()
                    engine.startCapture()
                    // The start is reported on the service handler after capture begins and before
                    // draining.
                    service.handler.post(RecordTask(service, 1))
                    engine.drain()
                } catch (e: Throwable) {
                    // The finally block always releases the engine, deletes the partial file and
                    // posts the failure callback, even if logging throws; the return skips the
                    // success path.
                    try {
                        val message = "录屏失败: " + e.message
                        if (AppGlobals.logEnabled) {
                            Logger.tag("Amvi1ScreenRecordEngine").error(null, message)
                        }
                    } finally {
                        engine.release()
                        outputFile.delete()
                        service.handler.post(CallbackTask(5, service, null, e))
                    }
                    return
                }
                var error: Throwable? = engine.release()
                // A release that reports no error still counts as a failure when no frames were
                // written, so an empty recording is never handed back as a result.
                if (error == null && engine.writtenFrames <= 0) {
                    error = IllegalStateException("录屏未写入有效视频帧")
                }
                if (error != null) {
                    outputFile.delete()
                }
                // Callback 5 receives either the file with a null error, or a null file with the
                // error.
                val result = if (error == null) outputFile else null
                service.handler.post(CallbackTask(5, service, result, error))
            }
        }
    }
}

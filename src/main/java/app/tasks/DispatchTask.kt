/*
 * Runs one small job chosen by `type` and casts `payload` to whatever that job needs, so a
 * mismatched payload throws `ClassCastException`. Types 1, 15, 16, 20 and 21 handle toasts, the
 * soft keyboard, disposal, closing the feedback screen and deferred actions. Any other type drives
 * a `ScreenRecordEngine` from start to finish on the current thread. That path reports its outcome
 * by posting a `CallbackTask` to the recording service's handler.
 */
package app.tasks

import actions.DeferredAction
import android.media.MediaMuxer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import callbacks.CallbackTask
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService
import com.cyteno.lib_base.ad.activity.FeedbackActivity
import common.AppGlobals
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import permission.ContextHolder
import record.RecordTask
import screenrecord.ScreenRecordEngine

class DispatchTask(@JvmField val type: Int, @JvmField val payload: Any?) : Runnable {

    override fun run() {
        when (type) {
            1 -> {
                // Cancels the toast stored in `AppGlobals` so only the newest one stays visible,
                // and storing the new one lets the next call cancel it.
                AppGlobals.toast?.cancel()
                val app = ContextHolder.globalContext
                val toast = Toast.makeText(app, payload as String?, Toast.LENGTH_LONG)
                AppGlobals.toast = toast
                toast.show()
            }
            15 -> {
                val view = payload as View
                // The `!!` throws if the input method service cannot be obtained from the view's
                // context.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            16 -> (payload as Disposable).dispose()
            20 -> {
                val activity = payload as FeedbackActivity
                activity.updateSubmitState(false)
                Toast.makeText(activity, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            21 -> (payload as DeferredAction).execute()
            else -> {
                // This is the default branch for every unlisted type, so the payload must be a
                // `ScreenRecordEngine` whose listener's service is an `Amvi1ScreenRecordService`.
                val engine = payload as ScreenRecordEngine
                val service = engine.listener.service as Amvi1ScreenRecordService
                val outputFile = engine.outputFile
                try {
                    // These steps run in a fixed order, and a throw from any of them, including
                    // `drain`, skips straight to the failure handling below.
                    engine.muxer = MediaMuxer(outputFile.absolutePath, 0)
                    engine.setUpVideo()
                    engine.setUpAudio()
                    engine.startCapture()
                    // `RecordTask` is queued on the service's handler after capture starts, while
                    // this thread blocks in `drain` until it returns.
                    service.handler.post(RecordTask(service, 1))
                    engine.drain()
                } catch (e: Throwable) {
                    // The `finally` block still releases the engine, deletes the partial file and
                    // posts the failure callback even if logging throws, and the `return` keeps
                    // the success path from running.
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
                // A clean `release` still counts as failure when no frames were written: with
                // `writtenFrames` at 0, error becomes an `IllegalStateException` and the file is
                // deleted.
                var error: Throwable? = engine.release()
                if (error == null && engine.writtenFrames <= 0) {
                    error = IllegalStateException("录屏未写入有效视频帧")
                }
                if (error != null) {
                    outputFile.delete()
                }
                // The callback receives the file only when error is null, and otherwise gets a
                // null file together with the error.
                val result = if (error == null) outputFile else null
                service.handler.post(CallbackTask(5, service, result, error))
            }
        }
    }
}

/*
 * Handles uncaught coroutine exceptions as a coroutine context element. Any error other than a
 * cancellation is logged under the "GlobalCoroutine" tag when LogConfig.enabled is set. It then
 * makes sure a LogRecorder instance exists and that the LogLevel values are loaded.
 */
package app.permission

import config.LogConfig
import coroutine.context.AbstractCoroutineElement
import coroutine.context.CoroutineKey
import keys.ErrorHandler
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue

internal class CoroutineExceptionLogger(
    key: CoroutineKey,
) : AbstractCoroutineElement(key), ErrorHandler {

    override fun handleException(e: Throwable) {
        // Cancellation exceptions are ignored completely: nothing is logged and no recorder is
        // created.
        if (e !is CancellationException) {
            val message = "协程异常: ${e.message}"
            if (LogConfig.enabled) {
                AppLogger.tag("GlobalCoroutine").error(e, message)
            }
            // 确保日志记录器已创建
            if (LogRecorder.instance == null) {
                // Double-checked locking on the companion object means that exceptions arriving at
                // the same time create only one LogRecorder.
                synchronized(LogRecorder.Companion) {
                    if (LogRecorder.instance == null) {
                        val recorder = LogRecorder()
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                        LinkedBlockingQueue<Any>()
                        LogRecorder.instance = recorder
                    }
                }
            }
            // 确保日志级别已加载
            LogLevel.values()
        }
    }
}

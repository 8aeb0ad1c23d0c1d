package logging

import android.util.Log

/** Tagged logging over android.util.Log, in the shape the base classes call it. */
object Logger {
    private const val DEFAULT_TAG = "App"

    @JvmStatic
    fun d(message: String) {
        Log.d(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }

        fun e(throwable: Throwable?, message: String) {
            Log.e(tag, message, throwable)
        }

        fun error(throwable: Throwable?, message: String) = e(throwable, message)
    }
}

/** The view models' log calls; they are made only in debug builds. */
object LoggingConfig {
    private const val TAG = "ViewModel"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}

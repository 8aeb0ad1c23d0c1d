package app.collect

import android.content.Context
import android.widget.Toast
import app.permission.AppContextHolder
import com.cytatro.eysfz.BuildConfig

/** Small helpers shared by the whole app: toasts, dp sizes, string checks and the debug switches. */
object AdSupportUtils {
    /** Turns on the app's own memory logging; App.onCreate sets it to false. */
    @JvmField
    var isEnabled: Boolean = false

    /** Debug logging of the base classes, on in debug builds only. */
    @JvmField
    var isDebug: Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** A toast on the application context, for callers without an activity at hand. */
    @JvmStatic
    fun showMessage(message: String) {
        showToast(AppContextHolder.globalContext, message)
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The trimmed value, or null when it is null or blank. */
    @JvmStatic
    fun trimToNull(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

    /** The trimmed first value when it is not blank, else the fallback. */
    @JvmStatic
    fun firstNonBlank(first: String?, fallback: String): String = trimToNull(first) ?: fallback
}

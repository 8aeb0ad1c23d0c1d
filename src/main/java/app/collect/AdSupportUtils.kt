/*
 * One object of helpers with two mutable switches that callers set. The toast helpers share one
 * path: the overloads without a context go through AppContextHolder.globalContext, so that holder
 * must be set before they run. The web pages open an activity named by a class-name string and
 * pass the title and address as extras.
 */
package app.collect

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.permission.AppContextHolder
import com.cytatro.eysfz.BuildConfig
import com.cytatro.eysfz.R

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
        // Short duration; like any Toast, it needs a thread with a Looper, which the main thread
        // has.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** A toast on the application context, for callers without an activity at hand. */
    @JvmStatic
    fun showToast(message: String) {
        // Same as showMessage, which resolves the global context on each call.
        showMessage(message)
    }

    @JvmStatic
    fun showMessage(message: String) {
        showToast(AppContextHolder.globalContext, message)
    }

    /** A lazy value made on first use, for callers on one thread. */
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /** A debug log line of the app's own code, written only while [isEnabled] is on. */
    @JvmStatic
    fun log(message: String) {
        // isEnabled is read at call time, so switching it takes effect from the next call; lines
        // go out at debug level with the tag App.
        if (isEnabled) android.util.Log.d("App", message)
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 +
     * 0.5 = 28 px. For a negative size the truncation goes toward zero.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** True while a reward flow has not ended: no flow at all ([loader] null), or its handle not completed. */
    @JvmStatic
    fun isDisabled(loader: ads.loader.AdLoader?): Boolean =
        loader == null || !(loader.first as ads.reward.AdHandle).isCompleted()

    /** Reports a failed request: the error (with the request's slot) is kept on [task] and told to [listener]. */
    @JvmStatic
    fun deliverResult(task: ad.mediation.task.GdtAdListener?, listener: ad.mediation.listener.DelegatingActivityListener?, code: Int, message: String?) {
        // A null task, or one that is not an AdConfigLoader, gives a null request; a source of
        // another type throws ClassCastException.
        val request = (task as? ad.mediation.task.AdConfigLoader)?.source as request.AdRequest?
        val error = errors.AdErrors.create(code, message, request)
        // Stored before the listener is told, so a listener that reads task.target sees this
        // error; a null task or listener skips its step.
        task?.target = error
        listener?.onError(error)
    }

    /** The trimmed value, or null when it is null or blank. */
    @JvmStatic
    fun trimToNull(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

    /** The trimmed first value when it is not blank, else the fallback. */
    @JvmStatic
    fun firstNonBlank(first: String?, fallback: String): String = trimToNull(first) ?: fallback

    /** Opens the privacy policy in the in-app web page; its address is the string privacy_policy_url. */
    @JvmStatic
    fun openPrivacyPolicy(context: Context) {
        openWebPage(context, context.getString(R.string.agreement_privacy_title), context.getString(R.string.privacy_policy_url))
    }

    /** Opens the user agreement in the in-app web page; its address is the string user_agreement_url. */
    @JvmStatic
    fun openUserAgreement(context: Context) {
        openWebPage(context, context.getString(R.string.agreement_user_title), context.getString(R.string.user_agreement_url))
    }

    private fun openWebPage(context: Context, title: String, url: String) {
        // The activity is named by a string, so the compiler cannot check it; a name that does not
        // resolve makes startActivity throw ActivityNotFoundException.
        val intent = Intent().setClassName(context, "com.cyteno.lib_base.ad.activity.WebViewActivity")
            .putExtra("extra_page_title", title)
            .putExtra("extra_page_url", url)
        // Android throws when a non-Activity context starts an activity without NEW_TASK, so
        // application and service contexts get the flag.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

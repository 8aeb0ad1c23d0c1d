/*
 * Collects static helpers for an ad-mediation layer: a process-wide application Context and MMKV
 * store, plus small string, collection, reflection, I/O and HTTP caching utilities. The Context is
 * set once by initContext and read lazily through getAppContext, while putValue and getKvString
 * both need kvStore to be assigned first. loadPluginAdapter either hands a SparseArray of
 * arguments to a plugin loader function or falls back to the origin loader. handleError formats an
 * error line, reports it, delivers the result and finishes the loader's AdHandle. The other
 * members hold no state and are exposed as JVM statics so Java callers can reach them directly.
 */
package app.ads.util

import ad.mediation.listener.DelegatingActivityListener
import ad.mediation.listener.SdkAvailability
import ad.mediation.task.GdtAdListener
import ads.loader.AdLoader
import ads.plugin.OriginLoaderCallback
import ads.reward.AdHandle
import app.crosshair.CrosshairStyles
import app.crosshair.FunctionClickListener
import app.kotlin.support.ResultFailure
import app.manifest.util.CollectionUtils
import app.manifest.util.CommonUtils
import app.permission.AppContextHolder
import aderror.AdErrorInfo
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.NavBackStackEntry
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper
import com.cytatro.eysfz.R
import com.tencent.mmkv.MMKV
import java.io.Closeable
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.function.Function
import kotlin.reflect.KClass
import okhttp3.Request
import okhttp3.Response

abstract class AdMediationHelper {
    abstract fun onIndexChanged(index: Int)

    companion object {
        // Volatile so a value written under the synchronized initContext is seen by threads that
        // read it through getAppContext without locking.
        @Volatile
        @JvmField
        var appContext: Context? = null

        @JvmField
        var weakHolder: WeakReference<*>? = null

        // Must be assigned before putValue or getKvString run, because both dereference it with a
        // non-null assertion.
        @JvmField
        var kvStore: MMKV? = null

        @JvmStatic
        fun putValue(key: String, value: Any?) {
            // Only these seven types are stored; any other value, including null, is silently
            // ignored. If kvStore is null, the safe call yields null and the following !! throws
            // NullPointerException.
            when(value) {
                is String -> kvStore?.encode(key, value)!!
                is Float -> kvStore?.encode(key, value)!!
                is Boolean -> kvStore?.encode(key, value)!!
                is Int -> kvStore?.encode(key, value)!!
                is Long -> kvStore?.encode(key, value)!!
                is Double -> kvStore?.encode(key, value)!!
                is ByteArray -> kvStore?.encode(key, value)!!
            }
        }

        @JvmStatic
        fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> {
            return kClass.java
        }

        // Synchronized, so concurrent first calls cannot race, and it acts only while appContext
        // is still null, so the first value stored wins.
        @JvmStatic
        @Synchronized
        fun initContext(context: Context? = null) {
            if (appContext == null) {
                // A supplied Context takes priority, and its application context is kept rather
                // than the caller's own Context.
                if (context != null) {
                    appContext = context.applicationContext
                    return
                }
                // With no Context given, it falls back to AppContextHolder.application; if that is
                // also null, appContext stays null and a later call can try again.
                if (AppContextHolder.application == null) return
                try {
                    appContext = AppContextHolder.application
                } catch (e: Throwable) {
                    return
                }
            }
        }

        @JvmStatic
        fun loadPluginAdapter(
            context: Context?,
            slotValueSet: MediationAdSlotValueSet?,
            loaderFunction: Function<SparseArray<Any?>?, Any?>?,
            adapterFunction: AdnAdapterBaseFunction?,
            richUnit: OriginLoaderCallback
        ) {
            // The plugin path needs both the "load_type" extra to equal
            // "load_plugin_gdt_adapter_v2" and a loader function; a non-String "load_type" value
            // makes the cast throw ClassCastException.
            var pluginLoad = TextUtils.equals(
                slotValueSet?.extraObject?.get("load_type") as String?,
                "load_plugin_gdt_adapter_v2"
            ) && loaderFunction != null

            val last = slotValueSet?.extraObject?.get("load_can_log")
            // Debug logging is switched on only by a Boolean true. A missing, false or non-Boolean
            // "load_can_log" turns it off, on either load path.
            AdUtils.debugLogging = last is Boolean && last
            if (pluginLoad) {
                // A null context also forces the fallback, so exactly one of loaderFunction.apply
                // or useOriginLoader runs on each call.
                var canLoad = context != null && loaderFunction != null
                if (canLoad) {
                    val sparseArray = SparseArray<Any?>()
                    sparseArray.put(-99999987, 20000)
                    sparseArray.put(-99999985, null)
                    // A bridge wrapper is unwrapped so the loader receives its inner bridge; any
                    // other adapter function, or null, is passed as is.
                    sparseArray.put(
                        10010,
                        if (adapterFunction is AdnAdapterBridgeWrapper) adapterFunction.bridge else adapterFunction)
                    sparseArray.put(10011, "gdt")
                    sparseArray.put(10000, context)
                    loaderFunction!!.apply(sparseArray)
                }
                pluginLoad = canLoad
            }
            if (!pluginLoad) {
                richUnit.useOriginLoader()
            }
        }

        @JvmStatic
        fun reportFailure(listener: GdtAdListener?, s: String?) {
            // The cast throws ClassCastException if the listener's target is non-null but not an
            // AdErrorInfo.
            val errorInfo: AdErrorInfo? = listener?.target as AdErrorInfo?
            s.trimToEmpty()
            errorInfo?.detail.trimToEmpty()
            SdkAvailability.checkSdkPresent()
        }

        @JvmStatic
        fun Float.roundToInt(): Int {
            when {
                // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2, and infinities
                // saturate to Int.MAX_VALUE or Int.MIN_VALUE; only NaN is rejected.
                this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> return Math.round(this)
            }
        }

        @JvmStatic
        fun View.bindStyleItem(
            pos: Int,
            viewColor: Int,
            richUnit: Boolean,
            px: Int,
            padding: Int? = null,
            onClick: Function0<Unit>
        ) {
            // Padding is given in dp and applied equally to all four sides; a null padding leaves
            // the view's current padding untouched.
            padding?.let {
                val dp2px = CommonUtils.dpToPx(padding, context)
                setPadding(dp2px, dp2px, dp2px, dp2px)
            }
            setBackgroundResource(if (richUnit) R.drawable.amvi1_crosshair_bg_style_select else R.drawable.amvi1_crosshair_bg_style_unselect)
            setOnClickListener(FunctionClickListener(3, onClick))
            (findViewById<ImageView>(R.id.amvi1_iv_crosshair_style))?.let {
                // pos indexes CrosshairStyles.styleResIds directly, so it must lie within that
                // array's bounds.
                it.setImageResource(CrosshairStyles.styleResIds[pos])
                it.setColorFilter(viewColor)
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                // The icon is forced into a square of px dp on each side.
                it.layoutParams = LinearLayout.LayoutParams(CommonUtils.dpToPx(px, it.context), CommonUtils.dpToPx(px, it.context))
            }
        }

        @JvmStatic
        fun handleError(
            callback: GdtAdListener?,
            wrapper: DelegatingActivityListener?,
            loader: AdLoader?,
            pos: Int,
            message: String?
        ) {
            // Nothing happens unless CommonUtils.isDisabled(loader) returns true.
            if (CommonUtils.isDisabled(loader)) {
                // For example, pos 3 and message " timeout " produce "onError code=3,
                // message=timeout".
                val sb = StringBuilder()
                sb.append("onError code=")
                sb.append(pos)
                sb.append(", message=")
                sb.append(message.trimToEmpty())
                reportFailure(callback, sb.toString())
                CommonUtils.deliverResult(callback, wrapper, pos, message)
                // The loader's first element is cast to AdHandle without a check, and finish is
                // called only after the result has been delivered.
                loader?.let { (it.first as AdHandle).finish() }
            }
        }

        @JvmStatic
        fun <T : Any> Set<T>.plusElements(
            set: Set<T>
        ): LinkedHashSet<T> {
            val capacity: Int = this.size
            // The new set is sized for the combined count, and it keeps the receiver's order
            // first. For example, {a, b} plus {b, c} gives [a, b, c], because a duplicate stays at
            // its first position.
            val recyclerView = LinkedHashSet<T>(CommonUtils.initialCapacity(capacity + set.size))
            recyclerView.addAll(this)
            CollectionUtils.addAll(recyclerView, set)
            return recyclerView
        }

        @JvmStatic
        fun <T : Any> toWrapperClass(kClass: KClass<T>): Class<T> {
            val c = kClass.java
            // A primitive class is mapped to its boxed type, so Int::class (Java int) gives
            // java.lang.Integer, while a class that is not primitive is returned unchanged.
            if (c.isPrimitive) {
                when (c.name) {
                    "double" -> return java.lang.Double::class.java as Class<T>
                    "int" -> return java.lang.Integer::class.java as Class<T>
                    "byte" -> return java.lang.Byte::class.java as Class<T>
                    "char" -> return java.lang.Character::class.java as Class<T>
                    "long" -> return java.lang.Long::class.java as Class<T>
                    "void" -> return java.lang.Void::class.java as Class<T>
                    "boolean" -> return java.lang.Boolean::class.java as Class<T>
                    "float" -> return java.lang.Float::class.java as Class<T>
                    "short" -> return java.lang.Short::class.java as Class<T>
                }
            }
            return c
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): ResultFailure {
            return (ResultFailure(exception))
        }

        @JvmStatic
        fun String?.trimToEmpty(): String {
            if (this == null) {
                return ""
            }
            // same characters as java.lang.String.trim()
            val trimmed = this.trim { it <= ' ' }
            if (trimmed.isEmpty()) {
                return ""
            }
            return trimmed
        }

        /** Logs an error that was caught and is otherwise ignored. */
        @JvmStatic
        fun logError(error: Throwable) {
            android.util.Log.e("AdMediationHelper", error.message, error)
        }

        @JvmStatic
        fun getAppContext(): Context? {
            if (appContext == null) initContext()
            return appContext
        }

        @JvmStatic
        fun rethrowIfFailure(o: Any?) {
            // Pairs with wrapFailure: a ResultFailure rethrows its stored exception, and any other
            // value, null included, passes silently.
            if (o is ResultFailure) {
                throw o.exception
            }
        }

        @JvmStatic
        fun charEqualsIgnoreCase(c: Char, parent: Char, ignoreCase: Boolean): Boolean {
            return if (c == parent) {
                true
            } else if (!ignoreCase) {
                false
            } else {
                val upper = Character.toUpperCase(c)
                val parentUpper = Character.toUpperCase(parent)
                // The lowercase comparison after the uppercase one catches characters whose case
                // mapping is not one-to-one. With ignoreCase set, 'a' and 'A' match; without it,
                // they do not.
                upper == parentUpper || Character.toLowerCase(upper) == Character.toLowerCase(parentUpper)
            }
        }

        @JvmStatic
        fun Char.isWhitespace(): Boolean {
            return Character.isWhitespace(this) || Character.isSpaceChar(this)
        }

        @JvmStatic
        fun <T : Any> Set<T>.plusEntry(
            service: NavBackStackEntry
        ): LinkedHashSet<NavBackStackEntry> {
            // Both casts are unchecked, so no element type is verified at runtime. An entry that
            // is already present keeps its old position instead of moving to the end.
            val recyclerView = LinkedHashSet<T>(CommonUtils.initialCapacity(this.size + 1))
            recyclerView.addAll(this)
            recyclerView.add(service as T)
            return recyclerView as LinkedHashSet<NavBackStackEntry>
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive; a radix of 1 throws with the message "radix 1 was
            // not in valid range 2..36".
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        @JvmStatic
        @JvmName("closeAfterFailure")
        fun closeFinally(closeable: Closeable?, cause: Throwable?) = closeable.closeFinally(cause)

        @JvmStatic
        fun Closeable?.closeFinally(it: Throwable?) {
            if (this != null) {
                // With no earlier failure, an exception thrown by close propagates to the caller.
                if (it == null) {
                    close()
                    return
                }
                try {
                    close()
                } catch (closeException: Throwable) {
                    // When a failure is already in flight, a close error is attached to it as
                    // suppressed rather than replacing it, and it is not rethrown here.
                    it.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun md5Hex(bytes: ByteArray): String {
            val destination: ByteArray
            try {
                val recyclerView = MessageDigest.getInstance("MD5")
                recyclerView.reset()
                recyclerView.update(bytes)
                destination = recyclerView.digest()
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }

            val recyclerView2 = StringBuilder()

            try {
                for (b in destination) {
                    // Masking with 255 turns the signed byte into 0..255, and single digits get a
                    // leading zero. For example, -1 becomes "ff" and 10 becomes "0a", so the
                    // 16-byte digest yields 32 lowercase hex characters.
                    val hex = Integer.toHexString(b.toInt() and 255)

                    if (hex.length == 1) {
                        recyclerView2.append("0")
                    }

                    recyclerView2.append(hex).append("")
                }
            } catch (e: Exception) {
            }

            return recyclerView2.toString()
        }

        @JvmStatic
        fun Request.isCacheable(response: Response): Boolean {
            when (response.code) {
                // These codes are cacheable by status alone and go on to the no-store check at the
                // end.
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                308,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD,
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM -> {
                }

                // temporary redirects are only cached with explicit caching headers
                HttpURLConnection.HTTP_MOVED_TEMP,
                307 -> {
                    // For a 302 or 307, at least one of an Expires header, a max-age, public or
                    // private must be present; for example, "Cache-Control: max-age=60" allows
                    // caching.
                    if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 && !response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
                        return false
                    }
                }

                else ->
                    return false
            }
            // Either side can veto: a no-store directive on the response or on the request makes
            // the result false.
            return !response.cacheControl.noStore && !this.cacheControl.noStore
        }

        @JvmStatic
        fun getKvString(function: String, default: String): String {
            // Both kvStore and the decoded result are asserted non-null, so an unset store, or a
            // null returned by decodeString, throws NullPointerException.
            return kvStore!!.decodeString(function, default)!!
        }
    }
}

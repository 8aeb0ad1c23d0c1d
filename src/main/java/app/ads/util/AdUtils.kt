/*
 * Static helpers, exposed to Java through @JvmStatic, that check whether ads are enabled in the
 * shared GroMoreSupport config store, pick a usable slot id, and open the first system settings
 * screen the device can resolve. The same companion also carries general helpers for clamping
 * numbers, building int progressions, checking strings and URLs, classifying HTTP methods and
 * starting suspend functions as coroutines. For settings, buildSettingsIntents or
 * buildAppDetailsIntent produce candidate intents, and startFirstResolvableIntent filters and
 * launches them in order. The companion flags are mutable process-wide fields, and subclasses
 * supply a code and a message through the two abstract getters.
 */
package app.ads.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import buildinfo.BuildCheck
import app.collect.AdSupportUtils
import com.fenrizo.ads.gromore.GroMoreSupport
import app.manifest.util.CommonUtils
import continuations.ContinuationImpl
import continuations.SuspendLambdaBase
import coroutines.Continuation
import coroutine.context.EmptyCoroutineContext
import coroutine.context.INSTANCE
import intrinsics.ContextContinuationImpl
import intrinsics.ContextStartedCoroutine
import intrinsics.EmptyContinuationImpl
import intrinsics.RestrictedStartedCoroutine
import launcher.ActivityLauncher
import permissions.PermissionRequest
import ranges.IntProgression
import ranges.IntProgressionImpl
import kotlin.reflect.KClass
import app.permission.ResolveFlags
import sequences.CoroutineHolder
import app.tasks.DispatchTask
import java.io.IOException
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

abstract class AdUtils {

    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var ready: Boolean = false

        /**
         * Read only by logDebug; while false, debug messages are dropped without building the log
         * string.
         */
        @JvmField
        var debugLogging: Boolean = false

        @JvmStatic
        fun checkAdsEnabled() {
            val holder = GroMoreSupport.configHolder
            val cfg = holder.store
            // Initialization runs under the store's own lock, so concurrent callers do not
            // initialize it twice.
            synchronized(cfg) {
                cfg.ensureInitialized()
            }
            // The store is read from the holder again instead of reusing cfg, so the lock and the
            // values below come from whatever store the holder has after initialization.
            val current = holder.store
            // An explicit switch wins over the flag of the loaded config
            val enabled = synchronized(current) {
                val config = current.config
                val switchValue = current.enabledOverride
                // A non-null enabledOverride is returned as is, even false; with no override, a
                // missing config counts as disabled.
                switchValue ?: (config != null && config.enabled)
            }
            if (!enabled) {
                throw IllegalStateException("Ads are disabled.")
            }
        }

        @JvmStatic
        fun logDebug(message: String) {
            if (debugLogging) {
                Log.i(
                    "GDT_ADN",
                    "Thread name is：" + Thread.currentThread().getName() + "\nContent is：" + message
                )
            }
        }

        @JvmStatic
        fun requireSlotId(slotId: String?, configuredSlotId: String?, adType: String?): String {
            // A candidate is rejected when it is null, blank after trimming characters up to a
            // space, or starts with the literal prefix "YOUR_". For example, slotId "YOUR_ID" with
            // configuredSlotId "abc" returns "abc".
            if (!(slotId == null || slotId.trim { it <= ' ' }.isEmpty())) {
                if (!slotId.startsWith("YOUR_")) {
                    return slotId
                }
            }
            if (!(configuredSlotId == null || configuredSlotId.trim { it <= ' ' }.isEmpty())) {
                if (!configuredSlotId.startsWith("YOUR_")) {
                    return configuredSlotId
                }
            }
            // Reached only when both candidates fail; a null adType makes this throw a
            // NullPointerException instead of the IllegalStateException.
            throw IllegalStateException(adType!! + " slot id is not configured.")
        }

        @JvmStatic
        fun startFirstResolvableIntent(appContext: Context, activity: ActivityLauncher, intentList: MutableList<Intent?>, requestCode: Int, dispatchTask: DispatchTask?) {
            // The first pass removes null intents and intents that no activity resolves, so the
            // caller's list is changed in place.
            val it = intentList.iterator()
            while (it.hasNext()) {
                val intent = it.next()
                var isResolvable = true
                if (intent == null) {
                    isResolvable = false
                } else {
                    val pm = appContext.packageManager
                    if (pm == null) {
                        isResolvable = false
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        val resolved = pm.queryIntentActivities(
                            intent,
                            ResolveFlags.defaultFlags()
                        )
                        if (resolved.isEmpty()) {
                            isResolvable = false
                        }
                    } else {
                        val resolved = pm.queryIntentActivities(intent, 65536)
                        if (resolved.isEmpty()) {
                            isResolvable = false
                        }
                    }
                }
                if (!isResolvable) {
                    it.remove()
                }
            }
            // If nothing resolved, the generic settings intent is added so that at least one
            // launch is attempted.
            if (intentList.isEmpty()) {
                intentList.add(settingsIntent())
            }
            val it2 = intentList.iterator()
            while (it2.hasNext()) {
                // The list holds no nulls after the filtering pass, so this skip only guards the
                // element type.
                val intent = it2.next() ?: continue
                try {
                    activity.startActivityForResult(intent, requestCode)
                    // Stops at the first intent that starts without throwing; later intents are
                    // not tried.
                    return
                } catch (e : Exception) {
                    e.printStackTrace()
                    // The dispatch task runs only between failed attempts, never after the last
                    // intent fails.
                    if (it2.hasNext() && dispatchTask != null) {
                        dispatchTask.run()
                    }
                }
            }
        }

        @JvmStatic
        fun settingsIntent(): Intent {
            return Intent("android.settings.SETTINGS")
        }

        @JvmStatic
        fun buildSettingsIntents(context: Context?): ArrayList<Intent?> {
            // Candidates are ordered from most to least specific: this app's details page, app
            // management, application settings, then general settings.
            val arrayList: ArrayList<Intent?> = ArrayList(4)
            arrayList.add(buildAppDetailsIntent(context))
            arrayList.add(appManagementIntent())
            arrayList.add(applicationSettingsIntent())
            arrayList.add(settingsIntent())
            return arrayList
        }

        @JvmStatic
        fun applicationSettingsIntent(): Intent {
            return Intent("android.settings.APPLICATION_SETTINGS")
        }

        @JvmStatic
        fun appManagementIntent(): Intent {
            return Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
        }

        @JvmStatic
        fun buildAppDetailsIntent(context: Context?, vararg permissions: PermissionRequest): Intent {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            // The context must not be null; the intent's data is the package URI built by
            // CommonUtils.
            intent.data = CommonUtils.buildPackageUri(context!!)
            // Permission extras are added only when permissions are passed and
            // BuildCheck.checkValue equals the fixed value shown; otherwise the intent carries
            // only its action and data.
            if (permissions.size > 0 && BuildCheck.checkValue == -1680767897) {
                val bundle = Bundle()
                val param = ArrayList<String>()
                for (info in permissions) {
                    param.add(info.getPermission())
                }
                bundle.putStringArrayList("permissionList", param)
                intent.putExtras(bundle)
                intent.putExtra("isGetPermission", true)
            }
            return intent
        }

        @JvmStatic
        fun stringOrDefault(value: String?, fallback: String): String {
            // Returns fallback for null or for text that trims to empty; otherwise the value is
            // returned untrimmed, so " a " stays " a ".
            if (value != null) {
                if (!value.trim { it <= ' ' }.isEmpty()) {
                    return value
                }
            }
            return fallback
        }

        @JvmStatic
        fun readBuildConfigField(context: Context?, str: String?): String? {
            try {
                if (context == null) {
                    return null
                }
                // Looks up a static field on the app's BuildConfig class by reflection; a missing
                // class, a missing field or a null name is caught below and gives null.
                val value = Class.forName(context.getPackageName() + ".BuildConfig").getField(str).get(null)
                if (value is String) {
                    // Only String fields are returned, after passing through
                    // AdSupportUtils.trimToNull; fields of any other type give null.
                    return AdSupportUtils.trimToNull(value)
                }
                return null
            } catch (th: Throwable) {
                return null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: Function1<Any?, CharSequence?>?) {
            // A given transform takes precedence over every type check below.
            if (transform != null) {
                builder.append(transform.invoke(element))
                return
            }
            if (element == null || element is CharSequence) {
                // A null element goes through the CharSequence overload, which StringBuilder
                // appends as "null".
                builder.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        fun isHttpUrl(str: String?): Boolean {
            return str != null && (str.startsWith("https://") || str.startsWith("http://"))
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // A range with min equal to max is allowed and always returns that value; for example,
            // clampInt(15, 0, 10) returns 10 and clampInt(-3, 0, 10) returns 0.
            if (min <= max) {
                if (value < min) {
                    return min
                }
                return if (value > max) max else value
            }
            val stringBuilder = StringBuilder()
            stringBuilder.append("Cannot coerce value to an empty range: maximum ")
            stringBuilder.append(max)
            stringBuilder.append(" is less than minimum ")
            stringBuilder.append(min)
            stringBuilder.append(".")
            throw IllegalArgumentException(stringBuilder.toString())
        }

        @JvmStatic
        fun clampFloat(value : Float, value2 : Float, value3 : Float): Float {
            // Here value2 is the minimum and value3 the maximum, with the same rules as clampInt.
            if (value2 <= value3) {
                if (value < value2) {
                    return value2
                }
                return if (value > value3) value3 else value
            }
            val stringBuilder = StringBuilder()
            val string = "Cannot coerce value to an empty range: maximum "
            stringBuilder.append(string)
            stringBuilder.append(value3)
            val string2 = " is less than minimum "
            stringBuilder.append(string2)
            stringBuilder.append(value2)
            stringBuilder.append(".")
            throw IllegalArgumentException(stringBuilder.toString())
        }

        @JvmStatic
        fun startCoroutine(function: Function2<Any?, Any?, Any?>): CoroutineHolder {
            val holder = CoroutineHolder()
            // The holder acts as both receiver and completion of the created coroutine, and keeps
            // the continuation for a later resume.
            holder.continuation = createUninterceptedCoroutine(holder, holder, function)
            return holder
        }

        @JvmStatic
        fun verifyInstance(token: KClass<*>, arg: Any?) {
            // The cast accepts only kotlin.jvm.internal.ClassReference; any other KClass
            // implementation fails here with a ClassCastException before the instance check.
            val reference = token as kotlin.jvm.internal.ClassReference
            if (!reference.isInstance(arg)) {
                throw ClassCastException("Value cannot be cast to " + reference.qualifiedName)
            }
        }

        @JvmStatic
        fun runSuspendBlock(function: Function2<Any?, Any?, Any?>, receiver: Any?, continuation: Continuation<*>): Any? {
            val context = continuation.context
            // The empty context is tested by identity; any other context is passed to the wrapper
            // along with the continuation.
            val wrapped = if (context === EmptyCoroutineContext.INSTANCE) EmptyContinuationImpl(continuation) else ContextContinuationImpl(continuation, context)
            return function.invoke(receiver, wrapped)
        }

        @JvmStatic
        fun createUninterceptedCoroutine(
            receiver: Continuation<*>,
            completion: Continuation<*>,
            function: Function2<Any?, Any?, Any?>): Continuation<*> {
            // Suspend lambdas create their own continuation; other functions are wrapped in a
            // started-coroutine object chosen by whether the completion's context is the empty
            // one.
            if (function is SuspendLambdaBase) {
                return function.create(receiver, completion)
            }
            val context = completion.context
            return if (context === EmptyCoroutineContext.INSTANCE) {
                RestrictedStartedCoroutine(completion, receiver, function)
            } else (ContextStartedCoroutine(completion, context, function, receiver))
        }

        @JvmStatic
        fun progressionWithStep(progression: IntProgression, step: Int): IntProgressionImpl {
            // Only the size of step is taken from the caller; the sign follows the original
            // progression. For example, step 3 on a progression with step -1 gives step -3, while
            // first and last are kept.
            if (step <= 0) {
                throw IllegalArgumentException(
                    "Step must be positive, was: $step."
                )
            }
            return IntProgressionImpl(
                progression.first,
                progression.last,
                if (progression.step <= 0) -step else step
            )
        }

        @JvmStatic
        fun downToProgression(i: Int, i2: Int): IntProgression {
            // Builds an ascending progression from i to i2 - 1 with step 1, so (2, 5) yields 2, 3,
            // 4. When i2 is Int.MIN_VALUE, i2 - 1 would overflow, so the empty progression is
            // returned.
            return if (i2 > Int.MIN_VALUE) {
                IntProgression(i,
                    i2 - 1, 1 )
            } else {
                IntProgression.EMPTY
            }
        }

        @JvmStatic
        fun clampLongRange(value: Long): Long {
            // Values outside the two constants are pinned to the nearer one; values inside pass
            // through unchanged.
            return if (value < -4611686018427387903L) {
                -4611686018427387903L
            } else if (value > 4611686018427387903L) {
                4611686018427387903L
            } else {
                value
            }
        }

        @JvmStatic
        fun interceptedOrSelf(continuation: Continuation<*>): Continuation<*> {
            // Only ContinuationImpl instances can be intercepted; any other continuation, or a
            // null result from intercepted(), returns the argument itself.
            val continuationImpl = continuation as? ContinuationImpl
            if (continuationImpl != null) {
                val intercepted = continuationImpl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return continuation
        }

        @JvmStatic
        fun isBodyMethod(method: String): Boolean {
            // The comparison is exact and case-sensitive, so every method other than "GET" and
            // "HEAD", including "get" or an unknown verb, counts as having a body.
            return !(method.equals("GET") || method.equals("HEAD"))
        }

        @JvmStatic
        fun isModifyingMethod(method: String): Boolean {
            // Only these five exact uppercase names count; for example, "OPTIONS" and "post"
            // return false.
            return method.equals("POST") || method.equals("PATCH")  || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE")
        }
    }

   /**
    * Each subclass supplies its own code and message; the companion helpers do not read them.
    */
   abstract fun getCode(): Int

   abstract fun getMsg(): String
}

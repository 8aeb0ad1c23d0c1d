/*
 * Static helpers on one companion: they walk an app's binary AndroidManifest.xml into a
 * ManifestInfo, write logs only when a shared flag is set, compare strings and permission lists,
 * build color state lists, compute progression bounds, treat a single coroutine element as a
 * context, and persist screen-record settings. getManifest drives the manifest walk. It hands each
 * activity, service and receiver start tag to a sub-parser, which advances the same
 * XmlResourceParser to that element's end tag and calls parseIntentFilter and parseMetaData for
 * nested children, so the outer loop resumes just after the component. All tag matching goes
 * through stringsEqual, which treats any null as unequal. loadScreenRecordSettings and
 * saveScreenRecordSettings use the same six store keys, so a key renamed in one must be renamed in
 * the other.
 */
package app.manifest.util

import ads.init.GroMoreInitializer
import application.ApplicationInfo
import app.collect.AdSupportUtils
import components.ManifestEntry
import components.MetaData
import components.PermissionInfo
import manifest.ManifestInfo
import app.ads.util.AdMediationHelper
import permission.PermissionRequest
import screenrecord.RecordConfig
import app.util.ConnectionHelper
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.fragment.app.FragmentActivity
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

abstract class CommonUtils {
    companion object {
        /**
         * Namespace for attributes written with the android: prefix; unprefixed attributes such as
         * the manifest's package are read with a null namespace instead.
         */
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        @JvmField
        public var trackingEnabled: Boolean = false
        @JvmField
        public var debugLogEnabled: Boolean = false

        @JvmStatic
        fun isActivityDestroyedOrFinishing(activity: Activity?): Boolean {
            // A null activity counts as gone, so callers can skip UI work with one check.
            return activity == null || activity.isDestroyed || activity.isFinishing
        }

        @JvmStatic
        fun getBuildConfigString(context: Context?, fieldName: String?): String? {
            if (context != null) {
                try {
                    // Reads a static field of the app's generated BuildConfig class by reflection;
                    // a missing class or field, or a null fieldName, throws and is caught below.
                    val field: Any? = Class.forName("${context.packageName}.BuildConfig").getField(fieldName).get(null)
                    // Non-string fields yield null, as do strings that trimToNull reduces to null.
                    if (field is String) {
                        return AdSupportUtils.trimToNull(field)
                    }
                } catch (ignored: Throwable) {
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start >= end) {
                    // With a positive step and start >= end, end is returned unchanged, covering
                    // both a one-element and an empty range.
                    return end
                }
                val x: Int = end % step
                // Kotlin's % keeps the sign of the dividend, so negative remainders are shifted
                // into 0 until step before they are compared.
                val x2: Int = if (x < 0) x + step else x
                val x3: Int = start % step
                val x4: Int = if (x3 < 0) x3 + step else x3
                var diff: Int = (x2 - x4) % step
                if (diff < 0) {
                    diff += step
                }
                // Example: start 0, end 10, step 3 gives remainders 1 and 0, diff 1, result 9 (0,
                // 3, 6, 9). With start 1 the diff is 0 and 10 itself is reached.
                return end - diff
            } else if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            } else {
                if (start <= end) {
                    return end
                }
                val x5: Int = -step
                val x6: Int = start % x5
                val x7: Int = if (x6 < 0) x6 + x5 else x6
                val x8: Int = end % x5
                val x9: Int = if (x8 < 0) x8 + x5 else x8
                var diff: Int = (x7 - x9) % x5
                if (diff < 0) {
                    diff += x5
                }
                // Example: start 10, end 0, step -3 gives remainders 1 and 0, diff 1, result 1
                // (10, 7, 4, 1).
                return diff + end
            }
        }

        @JvmStatic
        fun parseMetaData(parser: XmlResourceParser): MetaData {
            // Reads only attributes of the current meta-data tag and never advances the parser, so
            // the caller's loop continues from this start tag. An absent name or value attribute
            // is stored as null.
            val metaData: MetaData = MetaData()
            metaData.name = ""
            metaData.name = parser.getAttributeValue(ANDROID_NS, "name")
            metaData.value = parser.getAttributeValue(ANDROID_NS, "value")
            parser.getAttributeResourceValue(ANDROID_NS, "resource", 0)
            return metaData
        }

        /** The context operations of one element, which is a context of its own. */
        @JvmStatic
        fun fold(element: coroutine.context.CoroutineElement, initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? =
            operation.invoke(initial, element)

        /**
         * Matches by == on keys, so only the element's own key returns it; every other key returns
         * null.
         */
        @JvmStatic
        fun getElementByKey(element: coroutine.context.CoroutineElement, key: coroutine.context.CoroutineKey): coroutine.context.CoroutineElement? =
            if (element.key == key) element else null

        /**
         * Removing the element's own key leaves the empty context; any other key leaves the
         * element as it is.
         */
        @JvmStatic
        fun minusKey(element: coroutine.context.CoroutineElement, key: coroutine.context.CoroutineKey): coroutine.context.CoroutineContext =
            if (element.key == key) coroutine.context.EmptyElementContext else element

        /**
         * Joining is left entirely to CombinedElementContext.combine, with this element placed
         * first.
         */
        @JvmStatic
        fun plusContext(element: coroutine.context.CoroutineElement, context: coroutine.context.CoroutineContext): coroutine.context.CoroutineContext =
            coroutine.context.CombinedElementContext.combine(element, context)

        @JvmStatic
        fun buildPackageUri(context: Context): Uri {
            // Example: a package named com.example gives the URI package:com.example.
            return Uri.parse("package:" + context.packageName)
        }

        @JvmStatic
        fun arrayListOf(vararg objs: Any?): ArrayList<Any?> {
            // Presized to the argument count; null arguments are kept as entries.
            val arrayList: ArrayList<Any?> = ArrayList(objs.size)
            for (obj: Any? in objs) {
                arrayList.add(obj)
            }
            return arrayList
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseActivity(parser: XmlResourceParser): ManifestEntry {
            // The items and tags lists stay null unless a nested intent-filter or meta-data tag
            // appears, so callers must check them for null.
            val entry: ManifestEntry = ManifestEntry()
            parser.getAttributeValue(ANDROID_NS, "name")
            parser.getAttributeBooleanValue(ANDROID_NS, "supportsPictureInPicture", false)
            // Consumes events up to the closing activity or activity-alias tag, leaving the parser
            // on that end tag for getManifest's next call to parser.next().
            while (true) {
                val next: Int = parser.next()
                val name: String? = parser.name
                // 3 = END_TAG, 2 = START_TAG
                if (next == 3 && (stringsEqual("activity", name) || stringsEqual("activity-alias", name))) {
                    break
                }
                if (next == 2 && stringsEqual("intent-filter", name)) {
                    if (entry.items == null) {
                        entry.items = ArrayList()
                    }
                    // parseIntentFilter advances the parser past the filter's own end tag, so its
                    // action and category children never reach this loop.
                    entry.items.add(parseIntentFilter(parser))
                } else {
                    if (next == 2 && stringsEqual("meta-data", name)) {
                        if (entry.tags == null) {
                            entry.tags = ArrayList()
                        }
                        entry.tags.add(parseMetaData(parser))
                    }
                }
            }
            return entry
        }

        @JvmStatic
        fun containsNameIn(s: String?, list: MutableList<PermissionRequest>): Boolean {
            // An empty list or a null s gives false; matching is by exact permission name.
            if (list.isNotEmpty()) {
                for (element: PermissionRequest in list) {
                    if (isSameStringReversed(element.permissionName, s)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun logThrowable(th: Throwable) {
            // logError prefixes the tag again, so the tag comes out as oauth_oauth_, and nothing
            // is logged unless debugLogEnabled is set.
            logError("oauth_", th)
        }

        @JvmStatic
        fun decodeFirstValid(vararg strings: String?): String? {
            var trimToNull: String? = null
            // Returns the first argument that trimToNull keeps. When none qualifies, the variable
            // last holds a null result, so the method returns null, as it does for no arguments.
            for (name: String? in strings) {
                trimToNull = AdSupportUtils.trimToNull(name)
                if (trimToNull != null) {
                    return trimToNull
                }
            }
            return trimToNull
        }

        @JvmStatic
        fun stringsEqual(
            s: String?,
            s2: String?,
        ): Boolean {
            // Both strings must be non-null; two nulls compare as unequal.
            if (s != null && s2 != null) {
                val length: Int = s.length
                if (length != s2.length) {
                    return false
                }
                // Compares character by character from the front after the length check, so
                // differing lengths fail before any character is read.
                for (i in 0 until length) {
                    if (s.get(i) != s2.get(i)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun logDebug(s: String?, vararg objs: Any?): Unit {
            if (debugLogEnabled) {
                // A null s yields the tag oauth_null; the message is built by joinLogArgs.
                Log.d("oauth_" + s, joinLogArgs(s, objs))
            }
        }

        @JvmStatic
        fun logError(s: String?, vararg objs: Any?): Unit {
            if (debugLogEnabled) {
                // s!! throws on a null tag, but only when logging is enabled.
                Log.e("oauth_" + s!!, joinLogArgs(s, objs))
            }
        }

        @JvmStatic
        fun joinLogArgs(s: String?, objs: Array<out Any?>?): String {
            try {
                // A null array throws here and is caught below, which returns the fallback text
                // instead of failing the log call.
                if (objs!!.size == 0) {
                    return ""
                }
                val stringBuffer: StringBuffer = StringBuffer()
                val length: Int = objs.size
                for (index: Int in 0 until length) {
                    val obj: Any? = objs.get(index)
                    if (obj != null) {
                        // The separator depends on the index, not on whether something was already
                        // written. So [a, null, b] gives a|b, but [null, a] gives |a with a
                        // leading separator.
                        if (index != 0) {
                            stringBuffer.append("|")
                        }
                        try {
                            if (obj is Throwable) {
                                // Throwables are written as their full stack trace rather than
                                // their message.
                                stringBuffer.append(Log.getStackTraceString(obj))
                            } else {
                                stringBuffer.append(obj.toString())
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
                return stringBuffer.toString()
            } catch (t: Throwable) {
                Log.e(s, "converArrayToString t: " + t.toString())
                return "converArrayToString null"
            }
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseService(parser: XmlResourceParser): ManifestEntry {
            // Works like parseActivity, except that it ends only at a closing service tag; the
            // nested lists stay null when absent.
            val entry: ManifestEntry = ManifestEntry()
            parser.getAttributeValue(ANDROID_NS, "name")
            parser.getAttributeValue(ANDROID_NS, "permission")
            while (true) {
                val next: Int = parser.next()
                val name: String? = parser.name
                if (next == 3 && stringsEqual("service", name)) {
                    break
                }
                if (next == 2 && stringsEqual("intent-filter", name)) {
                    if (entry.items == null) {
                        entry.items = ArrayList()
                    }
                    entry.items.add(parseIntentFilter(parser))
                } else {
                    if (next == 2 && stringsEqual("meta-data", name)) {
                        if (entry.tags == null) {
                            entry.tags = ArrayList()
                        }
                        entry.tags.add(parseMetaData(parser))
                    }
                }
            }
            return entry
        }

        @JvmStatic
        fun createToggleColors(color: Int): ColorStateList {
            // ColorStateList uses the first state set that matches, so the two disabled entries
            // come first, and a disabled view never takes the pressed or checked colors.
            val iArr: Array<IntArray?> =
                arrayOf(intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked))
            // Plain Int arithmetic on the given color; it wraps on overflow rather than throwing.
            val pressedColor: Int = color - -805306368
            // Each color lines up with the state set at the same index; pressed-and-checked and
            // plain checked share pressedColor, and the three entries given as fixed numbers
            // ignore the input color.
            return ColorStateList(iArr,
                intArrayOf(color - -520093696,
                    268435456,
                    pressedColor,
                    536870912,
                    pressedColor,
                    536870912))
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseIntentFilter(parser: XmlResourceParser): ManifestEntry {
            val entry: ManifestEntry = ManifestEntry()
            // Unlike the component parsers, both lists are always created, so a filter with no
            // children yields two empty lists.
            entry.items = ArrayList()
            entry.tags = ArrayList()
            while (true) {
                val next: Int = parser.next()
                val name: String? = parser.name
                // Stops on the filter's own end tag, leaving the parser there for the calling
                // component loop.
                if (next == 3 && stringsEqual("intent-filter", name)) {
                    break
                }
                if (next == 2) {
                    // items collects action names and tags collects category names; other
                    // children, such as data, are skipped, and a missing name attribute adds null.
                    if (stringsEqual("action", name)) {
                        entry.items.add(parser.getAttributeValue(ANDROID_NS, "name"))
                    } else {
                        if (stringsEqual("category", name)) {
                            entry.tags.add(parser.getAttributeValue(ANDROID_NS, "name"))
                        }
                    }
                }
            }
            return entry
        }

        @JvmStatic
        fun containsItem(
            list: List<PermissionRequest>,
            x: PermissionRequest,
        ): Boolean {
            if (list.isNotEmpty()) {
                for (element: PermissionRequest in list) {
                    // x's name is compared against each entry, so a null name in x never matches
                    // anything.
                    if (isSameStringReversed(x.permissionName, element.permissionName)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun loadScreenRecordSettings(): RecordConfig {
            // Each setting is stored as its display label and mapped back to an option through a
            // lookup keyed by that label; the second argument is the default used when nothing is
            // saved.
            val resolution = GroMoreInitializer.findPositionByLabel(
                AdMediationHelper.getKvString("screen_record_resolution", "720P"))
            val bitrate = ConnectionHelper.findBitrateByLabel(
                AdMediationHelper.getKvString("screen_record_bitrate", "中（8Mbps）"))
            val audioSource = GroMoreInitializer.findModeByLabel(
                AdMediationHelper.getKvString("screen_record_audio_source", "麦克风"))
            // Read directly from kvStore, so a null store throws here; the flag defaults to true.
            val audioEnabled: Boolean =
                AdMediationHelper.kvStore!!.decodeBool("screen_record_audio_enable", true)
            val frameRate = ConnectionHelper.findModeByLabel(
                AdMediationHelper.getKvString("screen_record_frame_rate", "30fps"))
            val countdown = GroMoreInitializer.findLevelByLabel(
                AdMediationHelper.getKvString("screen_record_countdown", "3秒"))
            // The constructor arguments follow the same order as the reads above: resolution,
            // bitrate, audio source, audio flag, frame rate, countdown.
            return RecordConfig(resolution,
                bitrate,
                audioSource,
                audioEnabled,
                frameRate,
                countdown)
        }

        @JvmStatic
        fun isSameStringReversed(
            s: String?,
            s2: String?,
        ): Boolean {
            // Returns the same result as stringsEqual, including false for any null, but compares
            // from the last character backward.
            if (s != null && s2 != null) {
                val length: Int = s.length
                if (length != s2.length) {
                    return false
                }
                for (i in length - 1 downTo 0) {
                    if (s.get(i) != s2.get(i)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun getManifest(activity: FragmentActivity, cookie: Int): ManifestInfo {
            val info: ManifestInfo = ManifestInfo()
            // The cookie selects which loaded asset path's manifest is opened; use closes the
            // parser even when parsing throws.
            val openXmlResourceParser: XmlResourceParser =
                activity.assets.openXmlResourceParser(cookie, "AndroidManifest.xml")
            openXmlResourceParser.use { parser ->
                do {
                    // 2 = START_TAG
                    if (parser.eventType == 2) {
                        val name: String? = parser.name
                        if (stringsEqual("manifest", name)) {
                            // package has no android: prefix, hence the null namespace; an absent
                            // attribute is stored as an empty string.
                            info.packageName = parser.getAttributeValue(null, "package") ?: ""
                        }
                        if (stringsEqual("uses-sdk", name)) {
                            parser.getAttributeIntValue(ANDROID_NS, "minSdkVersion", 0)
                        }
                        // The three uses-permission spellings share the else branch below; every
                        // other tag is checked against each of the names that follow.
                        if (!stringsEqual("uses-permission", name) && !stringsEqual("uses-permission-sdk-23",
                                name) && !stringsEqual("uses-permission-sdk-m", name)
                        ) {
                            if (stringsEqual("queries", name)) {
                                // Reads a package attribute from the queries tag itself, with an
                                // empty string when it is absent.
                                info.queries.add(parser.getAttributeValue(null, "package") ?: "")
                            }
                            if (stringsEqual("application", name)) {
                                val applicationInfo: ApplicationInfo = ApplicationInfo()
                                parser.getAttributeValue(ANDROID_NS, "name")
                                applicationInfo.requestLegacyExternalStorage = parser
                                    .getAttributeBooleanValue(ANDROID_NS,
                                        "requestLegacyExternalStorage",
                                        false)
                                info.`application` = applicationInfo
                            }
                            if (stringsEqual("activity", name) || stringsEqual("activity-alias",
                                    name)
                            ) {
                                // The sub-parser consumes the whole component, so meta-data inside
                                // an activity, service or receiver never reaches the meta-data
                                // branch here.
                                info.activities.add(parseActivity(parser))
                            }
                            if (stringsEqual("service", name)) {
                                info.services.add(parseService(parser))
                            }
                            if (stringsEqual("receiver", name)) {
                                info.receivers.add(parseReceiver(parser))
                            }
                            // Only top-level meta-data reaches this branch, and it is kept only
                            // once an application tag has been seen; otherwise it is dropped.
                            if (stringsEqual("meta-data", name)) {
                                val `application`: ApplicationInfo? = info.`application`
                                if (`application` != null) {
                                    if (`application`.metaData == null) {
                                        `application`.metaData = ArrayList<Any?>()
                                    }
                                    (`application`.metaData as ArrayList<Any?>).add(parseMetaData(parser))
                                }
                            }
                        } else {
                            val permissions: MutableList<PermissionInfo> = info.permissions
                            val permissionInfo: PermissionInfo = PermissionInfo()
                            permissionInfo.maxSdkVersion = Int.MAX_VALUE
                            permissionInfo.name = parser.getAttributeValue(ANDROID_NS, "name")
                            // Without a maxSdkVersion attribute the permission keeps
                            // Int.MAX_VALUE, so no upper SDK bound applies.
                            permissionInfo.maxSdkVersion = parser
                                .getAttributeIntValue(ANDROID_NS,
                                    "maxSdkVersion",
                                    Int.MAX_VALUE)
                            parser.getAttributeIntValue(ANDROID_NS,
                                "usesPermissionFlags",
                                0)
                            permissions.add(permissionInfo)
                        }
                    }
                    // 1 = END_DOCUMENT
                } while (parser.next() != 1)
            }
            return info
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseReceiver(parser: XmlResourceParser): ManifestEntry {
            // Same shape as parseService, ending at a closing receiver tag.
            val entry: ManifestEntry = ManifestEntry()
            parser.getAttributeValue(ANDROID_NS, "name")
            parser.getAttributeValue(ANDROID_NS, "permission")
            while (true) {
                val next: Int = parser.next()
                val name: String? = parser.name
                if (next == 3 && stringsEqual("receiver", name)) {
                    break
                }
                if (next == 2 && stringsEqual("intent-filter", name)) {
                    if (entry.items == null) {
                        entry.items = ArrayList()
                    }
                    entry.items.add(parseIntentFilter(parser))
                } else {
                    if (next == 2 && stringsEqual("meta-data", name)) {
                        if (entry.tags == null) {
                            entry.tags = ArrayList()
                        }
                        entry.tags.add(parseMetaData(parser))
                    }
                }
            }
            return entry
        }

        @JvmStatic
        fun createButtonColors(color: Int): ColorStateList {
            val iArr: Array<IntArray?> =
                arrayOf(intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked))
            // Same wrapping Int arithmetic as in createToggleColors; here the pressed entries come
            // before the plain checked entry, so a pressed button shows pressedColor whether or
            // not it is checked.
            val pressedColor: Int = color - -1728053248
            return ColorStateList(iArr,
                intArrayOf(color - -1442840576,
                    -4539718,
                    pressedColor,
                    pressedColor,
                    color or 0xff000000.toInt(),
                    -1118482))
        }

        @JvmStatic
        fun arrayMatchesList(
            objs: Array<Any?>,
            offset: Int,
            length: Int,
            list: MutableList<Any?>,
        ): Boolean {
            // The slice length must equal the list size. Example: objs [x, a, b], offset 1, length
            // 2 matches [a, b]; an offset past the array throws rather than returning false.
            if (length != list.size) {
                return false
            }
            for (index in 0 until length) {
                // != uses equals, so equal but distinct objects count as a match.
                if (objs.get(offset + index) != list.get(index)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun fillNulls(objs: Array<Any?>, fromIndex: Int, toIndex: Int): Unit {
            // fromIndex is inclusive and toIndex exclusive; when fromIndex >= toIndex, nothing
            // changes.
            for (index: Int in fromIndex until toIndex) {
                objs[index] = null
            }
        }

        /** A new list holding the given items, in order. */
        @JvmStatic
        fun <T> asArrayList(vararg items: T): ArrayList<T> = ArrayList(items.asList())

        // The shared helpers of AdSupportUtils, as the ad helpers reach them through this class.

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int = AdSupportUtils.dpToPx(dp, context)

        /**
         * Forwards unchanged to AdSupportUtils.isDisabled, including a null loader.
         */
        @JvmStatic
        fun isDisabled(loader: ads.loader.AdLoader?): Boolean = AdSupportUtils.isDisabled(loader)

        /**
         * Forwards all four arguments unchanged, in the same order, to
         * AdSupportUtils.deliverResult.
         */
        @JvmStatic
        fun deliverResult(task: ad.mediation.task.GdtAdListener?, listener: ad.mediation.listener.DelegatingActivityListener?, code: Int, message: String?) =
            AdSupportUtils.deliverResult(task, listener, code, message)

        /** A hash set's capacity that holds [expectedSize] elements without growing. */
        @JvmStatic
        fun initialCapacity(expectedSize: Int): Int = if (expectedSize < 3) expectedSize + 1 else expectedSize + expectedSize / 3

        /**
         * Saves the six screen-record settings by their labels, as [loadScreenRecordSettings] reads
         * them back.
         */
        @JvmStatic
        fun saveScreenRecordSettings(config: RecordConfig) {
            // Keys and stored labels must match what loadScreenRecordSettings looks up, or the
            // saved value falls back to its default there.
            AdMediationHelper.putValue("screen_record_resolution", config.resolution.label)
            AdMediationHelper.putValue("screen_record_bitrate", config.bitrate.label)
            AdMediationHelper.putValue("screen_record_audio_source", config.audioSource.label)
            // The audio flag is stored as a boolean rather than a label, matching the decodeBool
            // read in loadScreenRecordSettings.
            AdMediationHelper.putValue("screen_record_audio_enable", config.recordAudio)
            AdMediationHelper.putValue("screen_record_frame_rate", config.frameRate.label)
            AdMediationHelper.putValue("screen_record_countdown", config.countdown.label)
        }
    }
}

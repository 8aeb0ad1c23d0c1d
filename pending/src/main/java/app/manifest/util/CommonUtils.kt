package app.manifest.util

import ads.init.GroMoreInitializer
import ads.TouchEvent
import application.ApplicationInfo
import app.collect.AdSupportUtils
import collect.ArrayCollection
import components.ManifestEntry
import components.MetaData
import components.PermissionInfo
import continuation.ContinuationBase
import DraviLor.CoroutineElement
import DraviLor.CoroutineKey
import keys.CoroutineFailure
import keys.CoroutineLauncher
import manifest.ManifestInfo
import app.ads.util.AdMediationHelper
import permission.PermissionRequest
import app.regex.StringUtils
import scope.FoldOperation
import scope.ScopedCoroutine
import screenrecord.RecordConfig
import starter.CoroutineStarter
import app.util.ConnectionHelper
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.fragment.app.FragmentActivity
import com.skydoves.colorpickerview.ColorPickerView
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Protocol
import org.xmlpull.v1.XmlPullParserException

abstract class CommonUtils {
    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        @JvmField
        public var trackingEnabled: Boolean = false
        @JvmField
        public var debugLogEnabled: Boolean = false

        /**
         * Removing the element's own key leaves the empty context, and any other key leaves the
         * element unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineElement, key: CoroutineKey): DraviLor.xKXKKUX_2 {
            return if (element.key == key) DraviLor.jEtjibq_2.xWnCtsvZX else element
        }

        @JvmStatic
        fun fold(element: CoroutineElement, initial: Any?, operation: Function2<Any?, CoroutineElement, Any?>): Any? {
            return operation.invoke(initial, element)
        }

        /**
         * A null activity counts as unusable.
         */
        @JvmStatic
        fun isActivityDestroyedOrFinishing(activity: Activity?): Boolean {
            return activity == null || activity.isDestroyed || activity.isFinishing
        }

        /**
         * objs from offset until offset+length must lie inside the array. An element identical to
         * collection is printed as a marker rather than by its own toString.
         */
        @JvmStatic
        fun arrayToString(objs: Array<Any?>, offset: Int, length: Int, collection: ArrayCollection?): String {
            val builder: StringBuilder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = objs[offset + index]
                if (element === collection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            builder.append("]")
            return builder.toString()
        }

        /**
         * Runs function on the current thread with no dispatch. A throw is turned into a
         * CoroutineFailure instead of escaping. A bare ContinuationBase is invoked directly, and
         * anything else goes through CoroutineStarter.invokeWrapped.
         */
        @JvmStatic
        fun startUndispatched(
            coroutine: ScopedCoroutine,
            receiver: ScopedCoroutine,
            function: Function2<Any?, Any?, Any?>,
        ): Any? {
            var result: Any?
            try {
                result = if (function !is ContinuationBase) {
                    CoroutineStarter.invokeWrapped(function, receiver, coroutine)
                } else {
                    function.invoke(receiver, coroutine)
                }
            } catch (th: Throwable) {
                result = CoroutineFailure(false, th)
            }
            // The suspended marker is returned as is when the body suspended, and also when
            // completion answers RESUME_MARKER. A failure state is rethrown to the caller, and any
            // other state is unwrapped into the returned value.
            var outcome: Any? = ORrWveu.YWFdoX_2.COROUTINE_SUSPENDED
            if (result !== outcome) {
                val completeWithResult: Any? = coroutine.completeWithResult(result)
                if (completeWithResult !== CoroutineLauncher.RESUME_MARKER) {
                    if (completeWithResult is CoroutineFailure) {
                        throw completeWithResult.exception
                    }
                    outcome = CoroutineLauncher.unwrapResult(completeWithResult)
                }
            }
            return outcome
        }

        /**
         * Looks up a static field on <packageName>.BuildConfig by reflection. A missing class or
         * field, a non-static field or a non-String value all give null.
         */
        @JvmStatic
        fun getBuildConfigString(context: Context?, fieldName: String?): String? {
            if (context != null) {
                try {
                    val field: Any? = Class.forName("${context.packageName}.BuildConfig").getField(fieldName).get(null)
                    if (field is String) {
                        return AdSupportUtils.trimToNull(field)
                    }
                } catch (ignored: Throwable) {
                    return null
                }
            }
            return null
        }

        /**
         * Returns the last value a progression from start toward end with this step actually
         * reaches, which may stop short of end. Each % is shifted into 0 until step because
         * Kotlin's remainder keeps the sign of the dividend. For example, start 0, end 10, step 3:
         * 10 % 3 = 1 and 0 % 3 = 0, so diff is 1 and the result is 9 (0, 3, 6, 9). When start is
         * already past end, end is returned unchanged.
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start >= end) {
                    return end
                }
                val x: Int = end % step
                val x2: Int = if (x < 0) x + step else x
                val x3: Int = start % step
                val x4: Int = if (x3 < 0) x3 + step else x3
                var diff: Int = (x2 - x4) % step
                if (diff < 0) {
                    diff += step
                }
                return end - diff
            } else if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            } else {
                // The mirror case for a negative step. For example, start 10, end 0, step -3: 10 %
                // 3 = 1 and 0 % 3 = 0, so diff is 1 and the result is 1 (10, 7, 4, 1).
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
                return diff + end
            }
        }

        /**
         * name ends up null when the attribute is missing, because the "" is overwritten.
         */
        @JvmStatic
        fun parseMetaData(parser: XmlResourceParser): MetaData {
            val metaData: MetaData = MetaData()
            metaData.name = ""
            metaData.name = parser.getAttributeValue(ANDROID_NS, "name")
            metaData.value = parser.getAttributeValue(ANDROID_NS, "value")
            parser.getAttributeResourceValue(ANDROID_NS, "resource", 0)
            return metaData
        }

        /**
         * Builds "package:<name>", the form expected by the app details settings screen.
         */
        @JvmStatic
        fun buildPackageUri(context: Context): Uri {
            return Uri.parse("package:" + context.packageName)
        }

        @JvmStatic
        fun arrayListOf(vararg objs: Any?): ArrayList<Any?> {
            val arrayList: ArrayList<Any?> = ArrayList(objs.size)
            for (obj: Any? in objs) {
                arrayList.add(obj)
            }
            return arrayList
        }

        /**
         * Reads until the matching END_TAG (3) of activity or activity-alias. Nested intent-filter
         * and meta-data are consumed by their own parsers, so their end tags never end this loop.
         * On return the parser sits on the element's end tag.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseActivity(parser: XmlResourceParser): ManifestEntry {
            val entry: ManifestEntry = ManifestEntry()
            parser.getAttributeValue(ANDROID_NS, "name")
            parser.getAttributeBooleanValue(ANDROID_NS, "supportsPictureInPicture", false)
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

        /**
         * Names are matched with isSameStringReversed, so a null s or a null permissionName never
         * counts as present.
         */
        @JvmStatic
        fun containsNameIn(s: String?, list: MutableList<PermissionRequest>): Boolean {
            if (list.isNotEmpty()) {
                for (element: PermissionRequest in list) {
                    if (isSameStringReversed(element.permissionName, s)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Bisects the segment from point to point2 until the ends are at most 3 px apart, then
         * returns the point2 end. A transparent pixel at the midpoint moves the start to it,
         * otherwise the end moves. Depth grows with log2 of the distance.
         */
        @JvmStatic
        fun findColorEdgePoint(view: ColorPickerView, point: Point, point2: Point): Point {
            val abs: Int = Math.abs(point2.x - point.x)
            val i4: Int = Math.abs(point2.x - point.x) * abs
            val abs2: Int = Math.abs(point2.y - point.y)
            return if (Math.sqrt((Math.abs(point2.y - point.y) * abs2 + i4).toDouble()).toInt() <= 3) {
                point2
            } else {
                val center: Point = Point((point2.x + point.x) / 2, (point2.y + point.y) / 2)
                if (Color.alpha(view.xWnCtsvZX(center.x, center.y)) == 0) findColorEdgePoint(view,
                    center,
                    point2) else findColorEdgePoint(view, point, center)
            }
        }

        /**
         * The tag becomes "oauth_" + "oauth_" because logError adds the prefix again.
         */
        @JvmStatic
        fun logThrowable(th: Throwable) {
            logError("oauth_", th)
        }

        /**
         * Returns the first argument that trimToNull keeps. It returns null when none is kept or
         * no arguments are given.
         */
        @JvmStatic
        fun decodeFirstValid(vararg strings: String?): String? {
            var trimToNull: String? = null
            for (name: String? in strings) {
                trimToNull = AdSupportUtils.trimToNull(name)
                if (trimToNull != null) {
                    return trimToNull
                }
            }
            return trimToNull
        }

        /**
         * False when either side is null, including when both are null.
         */
        @JvmStatic
        fun stringsEqual(
            s: String?,
            s2: String?,
        ): Boolean {
            if (s != null && s2 != null) {
                val length: Int = s.length
                if (length != s2.length) {
                    return false
                }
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
                Log.d(androidx.concurrent.futures.YWFdoX_2.IQxPxpUVq("oauth_", s), joinLogArgs(s, objs))
            }
        }

        /**
         * Does nothing unless debugLogEnabled is set. When it is set, a null s throws at !!.
         */
        @JvmStatic
        fun logError(s: String?, vararg objs: Any?): Unit {
            if (debugLogEnabled) {
                Log.e("oauth_" + s!!, joinLogArgs(s, objs))
            }
        }

        /**
         * When view.HatIKgYkc() is true, the point is pulled onto a circle around the view centre
         * whose radius is the smaller half-size. For example, in a 200x100 view the radius is 50,
         * so (200,50) has offset (100,0), is scaled by 0.5 and becomes (150,50).
         */
        @JvmStatic
        fun clampToPickerBounds(view: ColorPickerView, point: Point): Point {
            val center: Point = Point(view.width / 2, view.measuredHeight / 2)
            if (view.HatIKgYkc()) {
                val f: Float = view.width * 0.5f
                val f2: Float = view.height * 0.5f
                var f3: Float = point.x - f
                var f4: Float = point.y - f2
                val min: Float = Math.min(f, f2)
                val sqrt: Double = Math.sqrt((f4 * f4 + f3 * f3).toDouble())
                val d: Double = min.toDouble()
                if (sqrt > d) {
                    val ratio: Double = d / sqrt
                    f3 = (f3 * ratio).toFloat()
                    f4 = (f4 * ratio).toFloat()
                }
                return Point((f3 + f).toInt(), (f4 + f2).toInt())
            }
            // Otherwise the point is kept as it is unless ChkBJvtJp is set, and then it is
            // searched toward the centre by findColorEdgePoint.
            if (!view.ChkBJvtJp) {
                return point
            }
            return findColorEdgePoint(view, point, center)
        }

        /**
         * Null elements are skipped. A Throwable is written as its full stack trace. A separator
         * goes before every non-null element past index 0, so a null first element leaves a
         * leading "|". A null array fails at !! and falls into the catch, which returns a fixed
         * text.
         */
        @JvmStatic
        fun joinLogArgs(s: String?, objs: Array<out Any?>?): String {
            try {
                if (objs!!.size == 0) {
                    return ""
                }
                val stringBuffer: StringBuffer = StringBuffer()
                val length: Int = objs.size
                for (index: Int in 0 until length) {
                    val obj: Any? = objs.get(index)
                    if (obj != null) {
                        if (index != 0) {
                            stringBuffer.append("|")
                        }
                        try {
                            if (obj is Throwable) {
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

        /**
         * Accepts "HTTP/1.x CODE MSG", "ICY CODE MSG" and "SOURCETABLE CODE MSG". For "HTTP/1.1
         * 200 OK", the char at 7 minus '0' (48) selects 1.1, the code is read from 9 until 12, and
         * the message is "OK". Any other shape throws ProtocolException.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): ATgIzwVH.EGEFfU {
            val codeStart: Int
            val protocol: Protocol
            if (StringUtils.startsWith(statusLine, "HTTP/1.", false)) {
                codeStart = 9
                // The length test comes first, so get(8) is never reached on a string shorter than
                // 9.
                if (statusLine.length < 9 || statusLine.get(8) != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol = when (statusLine.get(7).code - 48) {
                    0 -> {
                        Protocol.HTTP_1_0
                    }
                    1 -> {
                        Protocol.HTTP_1_1
                    }
                    else -> {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }
            } else if (StringUtils.startsWith(statusLine, "ICY ", false)) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else if (StringUtils.startsWith(statusLine, "SOURCETABLE ", false)) {
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Exactly three digits are taken. A line that ends right after them gets an empty
            // message. Otherwise the next char must be a space, and the message starts after it.
            val codeEnd: Int = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code: Int = StringUtils.parseIntOrNull(statusLine.substring(codeStart, codeEnd))
                ?: throw ProtocolException("Unexpected status line: $statusLine")
            val message: String
            if (statusLine.length > codeEnd) {
                if (statusLine.get(codeEnd) != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return ATgIzwVH.EGEFfU(protocol, code, message)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseService(parser: XmlResourceParser): ManifestEntry {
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
            // ColorStateList uses the first state set that matches. Disabled+checked must
            // therefore stay above plain disabled, and the pressed rows must stay above the plain
            // checked and unchecked rows.
            val iArr: Array<IntArray?> =
                arrayOf(intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked))
            // Subtracting the negative constant adds 0x30000000 to the colour, so a colour with
            // zero alpha becomes alpha 0x30.
            val pressedColor: Int = color - -805306368
            return ColorStateList(iArr,
                intArrayOf(color - -520093696,
                    268435456,
                    pressedColor,
                    536870912,
                    pressedColor,
                    536870912))
        }

        /**
         * Both lists always exist, even when empty: items hold action names and tags hold category
         * names. It returns on the intent-filter END_TAG, which leaves the caller's loop
         * positioned after the filter.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseIntentFilter(parser: XmlResourceParser): ManifestEntry {
            val entry: ManifestEntry = ManifestEntry()
            entry.items = ArrayList()
            entry.tags = ArrayList()
            while (true) {
                val next: Int = parser.next()
                val name: String? = parser.name
                if (next == 3 && stringsEqual("intent-filter", name)) {
                    break
                }
                if (next == 2) {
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
            list: ArrayList<PermissionRequest>,
            x: PermissionRequest,
        ): Boolean {
            if (list.isNotEmpty()) {
                for (element: PermissionRequest in list) {
                    if (isSameStringReversed(x.permissionName, element.permissionName)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Each setting falls back to the default label when its key is absent. A null kvStore
         * throws at !!.
         */
        @JvmStatic
        fun loadScreenRecordSettings(): RecordConfig {
            val resolution = GroMoreInitializer.findPositionByLabel(
                AdMediationHelper.getKvString("screen_record_resolution", "720P"))
            val bitrate = ConnectionHelper.findBitrateByLabel(
                AdMediationHelper.getKvString("screen_record_bitrate", "中（8Mbps）"))
            val audioSource = GroMoreInitializer.findModeByLabel(
                AdMediationHelper.getKvString("screen_record_audio_source", "麦克风"))
            val audioEnabled: Boolean =
                AdMediationHelper.kvStore!!.YWFdoX("screen_record_audio_enable", true)
            val frameRate = ConnectionHelper.findModeByLabel(
                AdMediationHelper.getKvString("screen_record_frame_rate", "30fps"))
            val countdown = GroMoreInitializer.findLevelByLabel(
                AdMediationHelper.getKvString("screen_record_countdown", "3秒"))
            return RecordConfig(resolution,
                bitrate,
                audioSource,
                audioEnabled,
                frameRate,
                countdown)
        }

        /**
         * Gives the same answers as stringsEqual, comparing from the last char back.
         */
        @JvmStatic
        fun isSameStringReversed(
            s: String?,
            s2: String?,
        ): Boolean {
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

        /**
         * The parser is closed by use even when parsing throws. The do-while looks at the current
         * event before the first next(), and it ends at END_DOCUMENT (1).
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseManifest(activity: FragmentActivity, cookie: Int): ManifestInfo {
            val info: ManifestInfo = ManifestInfo()
            val openXmlResourceParser: XmlResourceParser =
                activity.assets.openXmlResourceParser(cookie, "AndroidManifest.xml")
            openXmlResourceParser.use { parser ->
                do {
                    // 2 = START_TAG
                    if (parser.eventType == 2) {
                        val name: String? = parser.name
                        if (stringsEqual("manifest", name)) {
                            info.packageName = parser.getAttributeValue(null, "package") ?: ""
                        }
                        if (stringsEqual("uses-sdk", name)) {
                            parser.getAttributeIntValue(ANDROID_NS, "minSdkVersion", 0)
                        }
                        // All three uses-permission spellings produce a PermissionInfo.
                        if (!stringsEqual("uses-permission", name) && !stringsEqual("uses-permission-sdk-23",
                                name) && !stringsEqual("uses-permission-sdk-m", name)
                        ) {
                            if (stringsEqual("queries", name)) {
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
                                info.activities.add(parseActivity(parser))
                            }
                            if (stringsEqual("service", name)) {
                                info.services.add(parseService(parser))
                            }
                            if (stringsEqual("receiver", name)) {
                                info.receivers.add(parseReceiver(parser))
                            }
                            // Meta-data is attached only once an application element has been
                            // seen. Entries under activity, service or receiver never reach here
                            // because those parsers consume them.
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
                            // Int.MAX_VALUE stands for no upper SDK bound when maxSdkVersion is
                            // absent.
                            permissionInfo.maxSdkVersion = Int.MAX_VALUE
                            permissionInfo.name = parser.getAttributeValue(ANDROID_NS, "name")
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

        /**
         * Adding an element to the empty context yields the element itself, and no fold is done.
         */
        @JvmStatic
        fun plusContext(
            element: CoroutineElement,
            context: DraviLor.xKXKKUX_2,
        ): DraviLor.xKXKKUX_2 {
            if (context === DraviLor.jEtjibq_2.xWnCtsvZX) {
                return element
            }
            return context.fold(element, FoldOperation(4)) as DraviLor.xKXKKUX_2
        }

        @JvmStatic
        fun getElementByKey(element: CoroutineElement, key: CoroutineKey): CoroutineElement? {
            if (element.key == key) {
                return element
            }
            return null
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
            val pressedColor: Int = color - -1728053248
            return ColorStateList(iArr,
                intArrayOf(color - -1442840576,
                    -4539718,
                    pressedColor,
                    pressedColor,
                    color or 0xff000000.toInt(),
                    -1118482))
        }

        /**
         * Elements are compared with equals, pairing objs[offset + i] with list[i].
         */
        @JvmStatic
        fun arrayMatchesList(
            objs: Array<Any?>,
            offset: Int,
            length: Int,
            list: MutableList<Any?>,
        ): Boolean {
            if (length != list.size) {
                return false
            }
            for (index in 0 until length) {
                if (objs.get(offset + index) != list.get(index)) {
                    return false
                }
            }
            return true
        }

        /**
         * Clears fromIndex inclusive up to toIndex exclusive.
         */
        @JvmStatic
        fun fillNulls(objs: Array<Any?>, fromIndex: Int, toIndex: Int): Unit {
            for (index: Int in fromIndex until toIndex) {
                objs[index] = null
            }
        }
    }

    abstract fun animateVisibility(view: View?, offset: Int): ViewPropertyAnimator?

    abstract fun onPositionChanged(event: TouchEvent?, x: Float, y: Float)

    abstract fun getStyleResId(): Int

    abstract fun computeHorizontalOffset(view: View?, params: ViewGroup.MarginLayoutParams?): Int
}

/*
 * An instance, keyed by `type`, serves as a listener for ad, activity and insets callbacks. Most
 * of its callbacks do nothing, while some call `AdEventTracker.track()` for every type and others
 * only when `type` is 11. The companion object holds stateless helpers: permission-result
 * handling, length-prefixed protocol-name encoding, lookups of enums by label with defaults,
 * string trimming, entry-name resolution and assembly of mediation info. It also holds a
 * byte-level binary search over a sorted, newline-separated table. The secondary constructors keep
 * none of their arguments and only set `type` to 10 or 6.
 */
package app.util

import app.permission.PermissionResultListener
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.fenrizo.ads.gromore.AdEventTracker
import com.fenrizo.ads.gromore.AdRequestConfig
import com.fenrizo.ads.gromore.MediationInfoBean
import common.AppGlobals
import config.Listener
import config.Request
import events.ActivityEventListener
import helpers.ContextUtils
import insets.InsetsListener
import insets.InsetsPadding
import listeners.CallbackListener
import model.Entry
import naming.NameResolver
import okhttp3.Protocol
import okio.Buffer
import okio.ByteString
import permission.Permission
import app.permission.PermissionRequest
import app.permission.PermissionUtils
import permission.RequestSession
import record.FrameRate
import record.VideoQuality
import reward.RewardInfo
import storage.KeyValueStore
import java.io.EOFException
import java.util.Collections
import java.util.LinkedHashSet

open class ConnectionHelper(@JvmField val type: Int) : CallbackListener, ActivityEventListener, InsetsListener {

    constructor(flag: Boolean, name: String?, value: String?, extra: String?, code: Int?) : this(10)

    constructor(request: Request, listener: Listener) : this(6)

    companion object {
        // `@Volatile` makes a write from one thread visible to readers on other threads.
        @Volatile
        @JvmField
        var instance: ConnectionHelper? = null

        @JvmStatic
        fun toArrayList(list: List<Entry?>?): ArrayList<String> {
            // Keeps the first-seen order and de-duplication of `toStringSet`, and a null or empty
            // list gives an empty `ArrayList`.
            return ArrayList(toStringSet(list))
        }

        /** Hands the end of a fragment-hosted request to its listener, if there is one. */
        @JvmStatic
        fun dispatchPermissions(granted: ArrayList<*>, denied: ArrayList<*>, listener: PermissionResultListener?) {
            listener?.onResult(granted, denied)
        }

        @JvmStatic
        fun handlePermissionResult(granted: ArrayList<*>, denied: ArrayList<*>, session: RequestSession) {
            // Only an empty denied list counts as full success, and any single denial sends the
            // flow to the dialog path.
            val empty = denied.isEmpty()
            val request = session.request as PermissionRequest
            @Suppress("UNCHECKED_CAST")
            val callback = session.callback as (Boolean) -> Unit
            val group = request.type
            if (empty) {
                val key = group.key
                // On full grant, the stored flag for the group's key is removed and the callback
                // gets true; when `mmkv` is null, the removal is skipped.
                KeyValueStore.mmkv?.removeValueForKey(key)
                callback(true)
                return
            }
            // After a denial, the group's key is stored as true. The missing list is rebuilt by
            // rechecking each requested permission against the activity rather than copied from
            // denied.
            KeyValueStore.put(group.key, true)
            val missing = ArrayList<Any?>()
            val activity = session.activity as FragmentActivity
            for (permission in request.permissions) {
                if (!(permission as Permission).isGranted(activity)) {
                    missing.add(permission)
                }
            }
            // The callback goes to the dialog, and this method never calls it with false itself.
            PermissionUtils.showPermissionDialog(activity, request, missing as List<Permission>, callback)
        }

        /** Encodes the protocol names, each prefixed with its length. */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocolNames(protocols: List<Protocol>): ByteArray {
            // Each name is written as one length byte followed by its UTF-8 bytes, so `[HTTP_1_1,
            // HTTP_2]` becomes 8, "http/1.1", 2, "h2". `readByteArray` drains the buffer into the
            // result.
            val buffer = Buffer()
            for (name in protocolNames(protocols)) {
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            return buffer.readByteArray()
        }

        @JvmStatic
        fun clearViews(group: ViewGroup) {
            group.removeAllViews()
        }

        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            // `HTTP_1_0` is dropped and the remaining protocols keep their order.
            val filtered = protocols.filter { it != Protocol.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.toString() }
        }

        @JvmStatic
        fun findModeByLabel(label: String): FrameRate {
            // The match is exact and case-sensitive, and an unknown label falls back to `FPS_30`.
            return FrameRate.entries.firstOrNull { it.label == label } ?: FrameRate.FPS_30
        }

        @JvmStatic
        fun findBitrateByLabel(label: String): VideoQuality {
            // The match is exact, and an unknown label falls back to `MIDDLE`.
            return VideoQuality.entries.firstOrNull { it.label == label } ?: VideoQuality.MIDDLE
        }

        @JvmStatic
        fun trimToNull(s: String?): String? {
            if (s != null) {
                // The predicate strips spaces and all control characters at both ends, so `"
                // a\t"` gives `"a"` and an all-blank string gives null.
                val trimmed = s.trim { it <= ' ' }
                if (trimmed.isNotEmpty()) {
                    return trimmed
                }
            }
            return null
        }

        @JvmStatic
        fun toStringSet(list: List<Entry?>?): Set<String> {
            // Null entries and ids the resolver returns null for are skipped, and the
            // `LinkedHashSet` drops repeated names while keeping the first order.
            if (list != null && list.isNotEmpty()) {
                val names = LinkedHashSet<String>()
                for (entry in list) {
                    if (entry == null) {
                        continue
                    }
                    val name = NameResolver.resolve(entry.id)
                    if (name != null) {
                        names.add(name)
                    }
                }
                return names
            }
            return Collections.emptySet()
        }

        @JvmStatic
        fun baseMediationInfo(context: Context?, config: AdRequestConfig?): MediationInfoBean {
            // Candidates go to `firstNonBlank` in priority order: the config value,
            // `MARKET_CHANNEL` meta-data, `CHANNEL` meta-data, then the literal "unknown".
            val channel = ContextUtils.firstNonBlank(
                config?.channel,
                ContextUtils.readMetaData(context, "MARKET_CHANNEL"),
                ContextUtils.readMetaData(context, "CHANNEL"),
                "unknown"
            )
            val track = ContextUtils.firstNonBlank(config?.track, ContextUtils.readMetaData(context, "TRACK"))
            val appMark = ContextUtils.firstNonBlank(config?.appMark, ContextUtils.readMetaData(context, "APP_MARK"))
            val info = MediationInfoBean()
            info.channel = channel
            info.appId = config?.appId
            info.packageName = context?.packageName
            // Track and app mark are only applied together.
            if (AppGlobals.nonBlankOrNull(track) != null && AppGlobals.nonBlankOrNull(appMark) != null) {
                info.track = track
                info.appMark = appMark
            }
            return info
        }

        /**
         * Binary search over newline-separated entries in [bytes] for the entry equal to
         * the dot-joined [labels] starting at [labelIndex].
         */
        @JvmStatic
        fun binarySearch(bytes: ByteString, labels: Array<ByteString>, labelIndex: Int): String? {
            // `low` and `high` are byte offsets into the table, not entry indexes, and each probe
            // lands mid-range and then walks back to an entry start.
            var high = bytes.size
            var low = 0
            while (low < high) {
                // Step back to the newline in front of the middle entry.
                var previousNewline = (low + high) / 2
                // When no newline precedes the midpoint, the loop stops at -1, so `lineStart`
                // becomes 0 for the first entry.
                while (previousNewline > -1 && bytes[previousNewline] != '\n'.code.toByte()) {
                    previousNewline--
                }
                val lineStart = previousNewline + 1
                var offset = 1
                var lineEnd: Int
                // Scans forward from one byte past `lineStart` to the entry's terminating newline,
                // so every entry, including the last, must end with a newline and be at least one
                // byte long.
                while (true) {
                    lineEnd = lineStart + offset
                    if (bytes[lineEnd] == '\n'.code.toByte()) {
                        break
                    }
                    offset++
                }
                val lineLength = lineEnd - lineStart
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                // Compares the key (labels joined by a dot, which is emitted between labels) with
                // the entry byte by byte as unsigned values. It stops at the first difference, at
                // the end of the entry, or at the end of the last label.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val lineByte = bytes[lineStart + lineByteIndex].toInt() and 0xff
                    compareResult = labelByte - lineByte
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 because the increment after comparing the dot brings it to 0 for
                    // the next label's first byte.
                    labelByteIndex = -1
                }
                // A positive result means the key sorts after this entry, so the search moves past
                // it. A negative result falls through to `high = previousNewline`, which discards
                // this entry and everything after it.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // With a shared prefix, the remaining lengths decide the outcome. For labels
                    // `["a","b"]` against entry "a", the key still has 1 byte left and the entry
                    // 0, so the search moves right. Equal remainders mean a match, and the whole
                    // entry is returned as UTF-8.
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return bytes.substring(lineStart, lineLength + lineStart).string(Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = previousNewline
            }
            return null
        }
    }

    /** A cached answer ([payload]) and the version it was read for ([target]), for the OpenID support check. */
    @JvmField
    var payload: Any? = null

    @JvmField
    var target: Any? = null

    /**
     * Reports true once `payload` is set, whatever `target` holds.
     */
    fun hasPayload(): Boolean = payload != null

    private fun onIdle() {}

    private fun onPaused() {}

    private fun onError(code: Int, message: String?) {}

    private fun onResumed() {}

    /**
     * `onShown`, `onSkipped`, `onFailed` and `onRewarded` track only when `type` is 11, while
     * `onClicked`, `onClosed` and `onCompleted` track for every type.
     */
    fun onShown() {
        when (type) {
            11 -> AdEventTracker.track()
            else -> {}
        }
    }

    fun onProgress(value: Int) {}

    override fun onActivityEvent(activity: Activity, eventType: Int, message: String, hasTip: Boolean) {}

    fun onReward(reward: RewardInfo?) {}

    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, padding: InsetsPadding): WindowInsetsCompat {
        // Adds the system-window insets to the padding passed in. In right-to-left layouts the
        // right inset goes to start and the left to end, for example left 0 and right 24 gives
        // start +24. The insets are returned unconsumed, so children still receive them.
        padding.bottom += insets.systemWindowInsetBottom
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    override fun onActivityReady(activity: Activity) {}

    fun onClicked() {
        AdEventTracker.track()
    }

    fun onClosed() {
        AdEventTracker.track()
    }

    /**
     * Returns 1.0 for every input, ignoring `input`.
     */
    fun interpolate(input: Float): Float = 1.0f

    fun onLoaded() {}

    fun onSkipped() {
        when (type) {
            11 -> AdEventTracker.track()
            else -> {}
        }
    }

    fun onCompleted() {
        AdEventTracker.track()
    }

    fun onFailed(code: Int, message: String?) {
        when (type) {
            11 -> AdEventTracker.track()
            else -> {}
        }
    }

    fun onRewarded() {
        when (type) {
            11 -> AdEventTracker.track()
            else -> {}
        }
    }
}

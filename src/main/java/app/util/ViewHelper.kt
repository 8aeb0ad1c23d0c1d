/*
 * Static helpers that build strings, write debug logs, fill SparseArrays in pairs, create views
 * with an id, and read an int from JSON with a fallback. The object holds no state, so each helper
 * stands alone. All but the two inline helpers are @JvmStatic, so Java callers can reach them as
 * static methods.
 */
package app.util

import app.ads.util.AdUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.byazt.gc.DensityUtils
import com.byazt.kri.LogUtils
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

object ViewHelper {

    @JvmStatic
    fun tokenName(token: Int): String {
        // Maps codes 1 through 10 onto token names, for example 5 gives "NAME". Any other code,
        // including 0, yields the text "null" rather than a null reference.
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    @JvmStatic
    fun appendIntStrings(value: Int, s1: String, s2: String): String {
        // The number sits between the two strings, so (7, "a=", ";") gives "a=7;".
        return StringBuilder().append(s1).append(value).append(s2).toString()
    }

    @JvmStatic
    fun appendAlternating(
        front: Int,
        back: Int,
        s1: String,
        s2: String,
        s3: String
    ): StringBuilder {
        // Returns the builder unfinished so the caller can keep appending. For example, (1, 2,
        // "[", ",", "]") builds "[1,2]".
        return StringBuilder().append(s1).append(front).append(s2).append(back).append(s3)
    }


    @JvmStatic
    fun concatThree(a: String, b: String, c: String): StringBuilder {
        return StringBuilder().append(a).append(b).append(c)
    }

    @JvmStatic
    fun logAndReturn(value: Int, out: Int, prefix: String): Int? {
        // The logged text is prefix plus value. The returned number is out, boxed as a nullable
        // Int, so value only feeds the message.
        AdUtils.logDebug(StringBuilder().append(prefix).append(value).toString())
        return out
    }

    @JvmStatic
    fun concatWithInt(value: Int, s1: String, s2: String): StringBuilder {
        return StringBuilder().append(s1).append(value).append(s2)
    }

    @JvmStatic
    fun logError(e: Throwable, builder: StringBuilder, partTag: String) {
        // Appends to the caller's builder itself, so that builder is changed. A null message adds
        // the text "null".
        val msg = (builder.append(e.message) as StringBuilder).toString()
        LogUtils.log(partTag, msg)
    }

    @JvmStatic
    fun appendTwoChecked(
        a: CharSequence,
        mid1: String,
        b: CharSequence,
        mid2: String,
        c: CharSequence?
    ): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun appendNext(value: AtomicInteger, builder: StringBuilder): String {
        // incrementAndGet bumps the counter before its new value is appended, so a counter at 0
        // appends 1. The passed builder is modified.
        return (builder.append(value.incrementAndGet()) as StringBuilder).toString()
    }

    @JvmStatic
    fun putIntPair(
        value: Int,
        map: SparseArray<Any>,
        key: Int,
        value2: Int,
        key2: Int
    ) {
        // SparseArray.put replaces any existing entry. If key equals key2, the second value wins,
        // and the same holds for the other pair helpers.
        map.put(key, value)
        map.put(key2, value2)
    }

    @JvmStatic
    fun logBoolean(label: String, value: Boolean?) {
        AdUtils.logDebug(StringBuilder().append(label).append(value).toString())
    }

    @JvmStatic
    fun logMap(label: String, map: Map<*, *>?) {
        // The map is rendered through its toString. A null map prints as "null".
        AdUtils.logDebug(StringBuilder().append(label).append(map).toString())
    }

    @JvmStatic
    fun putIdAndClass(
        value: Int,
        map: SparseArray<Any>,
        key: Int,
        key2: Int,
        value2: Class<*>
    ) {
        map.put(key, value)
        map.put(key2, value2)
    }

    @JvmStatic
    fun logConcat(a: String, b: String) {

        AdUtils.logDebug(StringBuilder().append(a).append(b).toString())
    }

    @JvmStatic
    fun putIdAndBoolean(value: Int, map: SparseArray<Any>, key: Int, value2: Boolean, key2: Int) {
        map.put(key, value)
        map.put(key2, value2)
    }

    @JvmStatic
    fun appendCharChecked(target: StringBuilder, c: Char, label: String): String {
        // Writes into target in place and returns the builder's whole content, not just the new
        // char.
        return (target.append(c) as StringBuilder).toString()
    }

    @JvmStatic
    fun scaleOffset(
        scale: Float,
        keepTopLeft: Float,
        pivot: Float,
        baseLayoutParams: Float
    ): Float {
        // Computes (scale - keepTopLeft) * pivot + baseLayoutParams. For example, (1.5, 1, 100,
        // 10) gives 0.5 * 100 + 10 = 60.
        return (scale - keepTopLeft) * pivot + baseLayoutParams
    }

    @JvmStatic
    fun applyColorAndDp(label: String, prefBg: GradientDrawable, context: Context, radiusDp: Float): Int {

        // Color.parseColor throws IllegalArgumentException on text it cannot parse. That happens
        // before the drawable is changed or the radius is converted.
        prefBg.setColor(Color.parseColor(label))
        return DensityUtils.dpToPx(context, radiusDp)
    }

    @JvmStatic
    fun putIdAndText(value: Int, map: SparseArray<Any>, key: Int, key2: Int, value2: String) {
        map.put(key, value)
        map.put(key2, value2)
    }

    @JvmStatic
    fun concatLong(value: Long, s1: String): String {
        // The prefix comes first, so (42, "id:") gives "id:42".
        return StringBuilder().append(s1).append(value).toString()
    }

    @JvmStatic
    fun concat(a: String, b: String): String {
        return a + b
    }

    inline fun applySum(x: Int, y: Int, sink: (Int) -> Unit) {
        // Being inline, sink runs at the call site and may return non-locally. The sum wraps on
        // overflow, so Int.MAX_VALUE + 1 gives Int.MIN_VALUE.
        sink(x + y)
    }

    @JvmStatic
    fun optIntFromJson(json: String, obj: JSONObject, key: String): Int {
        // The fallback is parsed before the lookup, so a non-numeric json string throws
        // NumberFormatException even when key exists. optInt returns that fallback when key is
        // missing or not convertible to an int.
        return obj.optInt(key, json.toInt())
    }


    @JvmStatic
    fun concatInt(value: Int, s1: String): String {
        return StringBuilder().append(s1).append(value).toString()
    }

    inline fun appendCheckedWithFunction(
        a: CharSequence,
        mid1: String,
        checker: (CharSequence, CharSequence) -> Unit,
        mid2: String,
        c: CharSequence?
    ): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun appendChecked(
        a: CharSequence,
        mid1: String,
        checker: (CharSequence) -> Unit,
        mid2: String,
        c: CharSequence?
    ): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun createTextView(findViewId: Int, context: Context): TextView {
        return TextView(context).apply {
            // The id lets findViewById find the view once it is in a hierarchy. The three
            // factories below follow the same pattern.
            id = findViewId
        }
    }

    @JvmStatic
    fun createLinearLayout(findViewId: Int, context: Context): LinearLayout {
        return LinearLayout(context).apply {
            id = findViewId
        }
    }

    @JvmStatic
    fun createImageView(findViewId: Int, context: Context): ImageView {
        return ImageView(context).apply {
            id = findViewId
        }
    }

    @JvmStatic
    fun createRelativeLayout(findViewId: Int, context: Context): RelativeLayout {
        return RelativeLayout(context).apply {
            id = findViewId
        }
    }

    /** Logs a message with a value when the ad debug log is on. */
    @JvmStatic
    fun logWithValue(message: String, value: Any?) {
        // The flag is checked before concatenating, so nothing is built when logging is off. This
        // helper writes directly to Log.d with tag "ViewHelper" instead of going through
        // AdUtils.logDebug.
        if (app.ads.util.AdUtils.debugLogging) {
            android.util.Log.d("ViewHelper", message + value)
        }
    }
}

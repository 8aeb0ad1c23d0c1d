/*
 * Small static helpers. The ad helpers read the AdRequest that a task was built from, so
 * task.source must be an AdRequest or null; any other type makes the cast throw. copyImagesToCache
 * streams each content URI into cacheDir/images and returns the private file paths.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.util.Log
import app.collect.AdSupportUtils
import request.AdRequest
import task.AdTask
import ad.mediation.task.GdtAdListener
import java.io.File

/** Helpers of the ad client and of the screenshot picker. */
object AppUtils {
    /** The type of the request a task was made for (1 splash ... 6 draw), 0 when it has none. */
    @JvmStatic
    fun getAdType(task: AdTask): Int = (task.source as AdRequest?)?.type ?: 0

    /** The ad slot of the request a task was made for. */
    @JvmStatic
    fun getSlotId(task: AdTask): String? = (task.source as AdRequest?)?.slotId

    /** The ad slot of a request in flight, or null when [task] is none. */
    @JvmStatic
    fun getStringValue(task: GdtAdListener?): String? = (task as? AdTask)?.let { getSlotId(it) }

    /**
     * Gives the full trace text as Log prints it, so an error can go into a string.
     */
    @JvmStatic
    fun getStackTraceString(error: Throwable): String = Log.getStackTraceString(error)

    @JvmStatic
    fun firstNonBlank(value: String?, fallback: String): String = AdSupportUtils.firstNonBlank(value, fallback)

    /**
     * Copies the picked images into the app's cache (cacheDir/images) and returns their paths, in
     * order; an image that cannot be read is left out.
     */
    @JvmStatic
    fun copyImagesToCache(context: Context, uris: List<Uri>): List<String> {
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        val paths = ArrayList<String>()
        for (uri in uris) {
            try {
                // Only successful copies are counted into the name, so two copies made in the same
                // millisecond t are named img_t_0.jpg and img_t_1.jpg.
                val target = File(dir, "img_${System.currentTimeMillis()}_${paths.size}.jpg")
                // When the provider yields no stream, the URI is skipped and nothing is logged.
                val input = context.contentResolver.openInputStream(uri) ?: continue
                input.use { source -> target.outputStream().use { source.copyTo(it) } }
                // The path is added only after both streams have closed without an exception.
                paths.add(target.absolutePath)
            } catch (e: Exception) {
                Log.e("AppUtils", "copy image failed: $uri", e)
            }
        }
        return paths
    }
}

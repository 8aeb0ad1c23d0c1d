package helpers

import android.content.Context
import android.content.pm.PackageManager
import app.collect.AdSupportUtils

/** Reads of the app's manifest and small string choices for the ad configuration. */
object ContextUtils {
    /** The first value that is not blank, trimmed; null when all are blank. */
    @JvmStatic
    fun firstNonBlank(vararg values: String?): String? = values.firstNotNullOfOrNull { AdSupportUtils.trimToNull(it) }

    /** The application's meta-data value under [key] from the manifest, or null. */
    @JvmStatic
    fun readMetaData(context: Context?, key: String): String? {
        if (context == null) return null
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}

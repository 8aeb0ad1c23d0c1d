/*
 * Hashes the lowercased device maker, recomputing it on every read.
 */
package buildinfo

import android.os.Build

/** A value derived from the device maker, for ROM-specific settings pages. */
object BuildCheck {
    @JvmStatic
    val checkValue: Int
        get() = Build.MANUFACTURER.lowercase().hashCode()
}

package app.permission

import android.content.pm.PackageManager

/** Flags for activity queries on API 33 and later: only default-category activities. */
object ResolveFlags {
    @JvmStatic
    fun defaultFlags(): PackageManager.ResolveInfoFlags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
}

package app.permission

import android.content.pm.PackageManager

/** Package-manager flags for reading the permissions the manifest declares (API 33 and up). */
object PackageFlags {
    @JvmStatic
    fun forPermissions(): PackageManager.PackageInfoFlags =
        PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
}

package permission

/** The end of a permission request: granted, refused, or refused for good (only system settings can grant it now). */
interface PermissionCallback {
    fun onGranted()

    fun onDenied(deniedList: List<String>)

    fun onPermanentDenied(deniedList: List<String>)
}

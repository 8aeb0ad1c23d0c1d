package permissions

/** One permission that a settings page is asked to show. */
interface PermissionRequest {
    fun getPermission(): String
}

package app.permission

/**
 *  @description 多个权限
 */
data class PermissionRequest(
    val type: PermissionGroup,
    val permissions: List<PermissionType>,
    val settingsTitle: String,
    val settingsContent: String,
    val cancelText: String,
    val settingsText: String,
)

/*
 * Holds a request for a single permission. The short constructor takes the dialog title and
 * content from the group and uses fixed cancel and settings button labels.
 */
package app.permission

/**
 *  @description 单个权限
 */
data class SinglePermissionRequest(
    val type: PermissionGroup,
    val permission: PermissionType,
    val settingsTitle: String,
    val settingsContent: String,
    val cancelText: String,
    val settingsText: String,
) {
    constructor(type: PermissionGroup, permission: PermissionType) : this(
        type = type,
        permission = permission,
        settingsTitle = type.title,
        settingsContent = type.content,
        cancelText = "取消",
        settingsText = "去设置",
    )
}

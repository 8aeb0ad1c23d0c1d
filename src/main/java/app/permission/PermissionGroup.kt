package app.permission

/**
 * A group of permissions asked for together: the title and text of its "go to settings" dialog, and
 * the MMKV key ([key], also read as [storageKey]) of the flag that remembers a refusal.
 */
enum class PermissionGroup(val title: String, val content: String, val key: String) {
    MICROPHONE("麦克风权限", "录制声音需要麦克风权限，请在系统设置中开启。", "permission_denied_microphone"),
    MANAGE_ALL_FILES("储存权限", "保存录屏文件需要储存权限，请在系统设置中开启。", "permission_denied_manage_all_files"),
    STORAGE("图片读取权限", "添加战绩截图需要读取图片的权限，请在系统设置中开启。", "permission_denied_storage"),
    OVERLAY("悬浮窗权限", "显示悬浮球、准星和录屏按钮需要悬浮窗权限，请在系统设置中开启。", "permission_denied_overlay");

    val storageKey: String get() = key
}

typealias PermissionCategory = PermissionGroup

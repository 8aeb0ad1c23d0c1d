package app.crosshair

/** The crosshair settings screen's two tabs. */
enum class CrosshairTab {
    STYLE,
    PERMISSION
}

/** A crosshair setting with [styleIndex] or [color] changed, as Kotlin callers copy it. */
fun CrosshairConfig.copy(styleIndex: Int = this.styleIndex, color: Int = this.color): CrosshairConfig =
    CrosshairConfig(styleIndex, color)

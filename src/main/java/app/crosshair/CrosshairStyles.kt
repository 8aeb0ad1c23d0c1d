package app.crosshair

/** The crosshair style images are [CrosshairConfig.styleResIds]. */
typealias CrosshairStyles = CrosshairConfig

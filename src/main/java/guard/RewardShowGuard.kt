package guard

/** The reward show guard is the (handle, main handler, timeout task) triple [ads.loader.AdLoader]. */
typealias RewardShowGuard = ads.loader.AdLoader

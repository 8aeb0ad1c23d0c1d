package ScreenHandlers

/** Work held back until an ad is ready; it runs at most once. */
interface ScreenTask : Runnable

/** The same held-back work under the name the ad dispatch uses. */
typealias DeferredAction = ScreenTask

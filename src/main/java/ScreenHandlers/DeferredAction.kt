package ScreenHandlers

/** Work held back until an ad is ready; it runs at most once. */
interface DeferredAction : Runnable

/** The same held-back work as the reward listener names it. */
typealias ScreenTask = DeferredAction

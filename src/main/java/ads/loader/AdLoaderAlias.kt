package ads.loader

/** The ad loader triple, under the package the ad layer's Kotlin files import it from. */
typealias AdLoader = FeedbackCallbacks.AdLoader

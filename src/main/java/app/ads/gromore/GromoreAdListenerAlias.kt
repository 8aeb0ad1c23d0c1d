package app.ads.gromore

/** The GroMore listener, under the package the ad layer's Kotlin files import it from. */
typealias GromoreAdListener = AdRequestHelper.GromoreAdListener

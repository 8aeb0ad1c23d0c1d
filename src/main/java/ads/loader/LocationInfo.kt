package ads.loader

/** A device location handed to the ad SDK's privacy settings. */
class LocationInfo(@JvmField val latitude: Double, @JvmField val longitude: Double)

package ads.loader

/** Reads a typed value out of the ad SDK's untyped settings. */
object TypedValueHelper {
    /** [value] when it is a [type], else [default]. */
    @JvmStatic
    fun valueOrDefault(value: Any?, type: Class<*>, default: Any?): Any? = if (type.isInstance(value)) value else default
}

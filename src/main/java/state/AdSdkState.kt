package state

/** Sorts the ad SDK's state and error codes into the categories that decide how often a load is retried. */
object AdSdkState {
    /** The category of [code]: a code is its own category. */
    @JvmStatic
    fun categoryOf(code: Int): Int = code
}

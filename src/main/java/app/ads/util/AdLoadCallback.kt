package app.ads.util

/** The result checks of the database jobs' Java callbacks. */
object AdLoadCallback {
    /** Throws the exception of a failed result; a plain value passes. */
    @JvmStatic
    fun rethrowIfFailure(result: Any?) = AdMediationHelper.rethrowIfFailure(result)
}

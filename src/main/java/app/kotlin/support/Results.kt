package app.kotlin.support

/** Reading the outcome of a call that may have failed (see AdMediationHelper.wrapFailure). */
object Results {
    /** The failure's exception, or null when [result] is a plain value. */
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? ResultFailure)?.exception
}

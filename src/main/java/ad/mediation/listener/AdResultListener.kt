/*
 * Declared as a fun interface so Kotlin callers can pass a lambda that takes the AdErrorInfo.
 */
package ad.mediation.listener

import aderror.AdErrorInfo

/** Receives the result of a request that ended without an ad. */
fun interface AdResultListener {
    fun onResult(result: AdErrorInfo)
}

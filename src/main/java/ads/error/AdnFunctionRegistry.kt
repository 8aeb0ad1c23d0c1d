/*
 * A static Java entry that returns AdErrors.create for the code, message and optional request
 * without change.
 */
package ads.error

import aderror.AdErrorInfo
import errors.AdErrors
import request.AdRequest

/** Builds the error result of a request. */
object AdnFunctionRegistry {
    @JvmStatic
    fun buildResult(code: Int, message: String?, request: AdRequest?): AdErrorInfo = AdErrors.create(code, message, request)
}

package errors

import aderror.AdErrorInfo
import request.AdRequest

/** Builds the error a load reports: the code and message, with the request's slot in the message. */
object AdErrors {
    @JvmStatic
    fun create(code: Int, message: String?, request: AdRequest?): AdErrorInfo =
        AdErrorInfo(code, 0, if (request?.slotId == null) message else "$message (slot ${request.slotId})")
}

/*
 * Immutable: the three fields are final and exposed to Java as fields, and detail only reads
 * message. It is not a data class, so two errors with equal fields are not equal. toString prints
 * all three, for example AdErrorInfo(code=1, subCode=0, message=null).
 */
package aderror

/** Why an ad did not load or show: the app's code (-92xx, -900x), the SDK's code, and a message. */
class AdErrorInfo(
    @JvmField val code: Int,
    @JvmField val subCode: Int,
    @JvmField val message: String?
) {
    /** The message, as the failure reports read it. */
    val detail: String? get() = message

    override fun toString(): String = "AdErrorInfo(code=$code, subCode=$subCode, message=$message)"
}

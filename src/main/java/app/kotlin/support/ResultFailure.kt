package app.kotlin.support

/** A failed result that carries its exception, as AdMediationHelper.wrapFailure and rethrowIfFailure use it. */
class ResultFailure(@JvmField val exception: Throwable)

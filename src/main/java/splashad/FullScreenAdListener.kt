/*
 * Sends every terminal callback of a full-screen ad to finishFullScreenAd with the same finished
 * flag and ad holder, so the first of fail, close or skip ends the flow.
 */
package splashad

import adhandle.AdInstance

import aderror.AdErrorInfo

import adlistener.AdListener

import kotlin.jvm.internal.Ref

class FullScreenAdListener(
    val finished: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<AdInstance?>,
    val token: Long,
    val onDone: (() -> Unit)?
) : AdListener() {

    override fun onAdFailed(error: AdErrorInfo) {
        // Only failure forwards an error; close and skip pass none.
        SplashAdController.finishFullScreenAd(finished, adRef, token, onDone, error)
    }

    override fun onAdClosed() {
        SplashAdController.finishFullScreenAd(finished, adRef, token, onDone)
    }

    override fun onAdSkipped() {
        SplashAdController.finishFullScreenAd(finished, adRef, token, onDone)
    }
}

/*
 * Dispatches a shared no-argument action by actionId, casting actionTarget to the type each branch
 * expects. The id and target must match, or the cast throws ClassCastException. Any unlisted id,
 * such as 1, 2, 9 to 15, 18, 19 or above 20, falls into the else branch, which treats the target
 * as Amvi1ScreenRecordSettingActivity.
 */
package app.crosshair

import app.ads.util.AdMediationHelper
import app.collect.AdSupportUtils
import app.splash.SplashLoadLambda
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity
import java.security.cert.X509Certificate
import okhttp3.Handshake

class UiActionInvoker(
        val actionId: Int,
        val actionTarget: Any?
    ) : Function0<Any?> {

        /**
         * Most branches return Unit. Branch 5 returns the called result, and
         * 16 returns the target itself.
         */
        override fun invoke(): Any? {
            return when (actionId) {
                // Id 0 is the save handler CrosshairColorPopup passes to setupColorPicker, and it
                // only dismisses that popup.
                0 -> {
                    (actionTarget as CrosshairColorPopup).dismiss()
                    Unit
                }
                3 -> {
                    (actionTarget as AmviHomeFragment).showRecordPopup(null)
                    Unit
                }
                4 -> {
                    AdMediationHelper.weakHolder = null
                    (actionTarget as SplashLoadLambda).invoke()
                    Unit
                }
                // Each peer certificate is cast, so a certificate that is not X509 throws instead
                // of being skipped. The mapped list is this branch's result.
                5 -> {
                    (actionTarget as Handshake).peerCertificates.map { it as X509Certificate }
                }
                6 -> {
                    (actionTarget as AmviAccountListActivity).showAccountMenu(null)
                    Unit
                }
                // Ids 7 and 17 call static searchFromInput helpers that take the activity as their
                // argument.
                7 -> {
                    AmviAccountSearchActivity.searchFromInput(actionTarget as AmviAccountSearchActivity)
                    Unit
                }
                // The cast to a Boolean callback is unchecked, so a function expecting another
                // argument type fails only when it is called with false.
                8 -> {
                    (actionTarget as Function1<Boolean, Unit>).invoke(false)
                    Unit
                }
                // Returns the target unchanged, which lets this id serve as a Function0 that hands
                // back a stored value.
                16 -> {
                    actionTarget
                }
                17 -> {
                    AmviBattleRecordSearchActivity.searchFromInput(actionTarget as AmviBattleRecordSearchActivity)
                    Unit
                }
                20 -> {
                    (actionTarget as UninstallShortcutActivity).showFallback()
                    Unit
                }
                else -> {
                    val activity = actionTarget as Amvi1ScreenRecordSettingActivity
                    // 保存录屏设置
                    val config = activity.settings
                    // All six settings go to putValue before the toast and finish(). recordAudio
                    // is stored as-is, and the others by the label they are read back by.
                    AdMediationHelper.putValue("screen_record_resolution", config.resolution.label)
                    AdMediationHelper.putValue("screen_record_bitrate", config.bitrate.label)
                    AdMediationHelper.putValue("screen_record_audio_source", config.audioSource.label)
                    AdMediationHelper.putValue("screen_record_audio_enable", config.recordAudio)
                    AdMediationHelper.putValue("screen_record_frame_rate", config.frameRate.label)
                    AdMediationHelper.putValue("screen_record_countdown", config.countdown.label)
                    AdSupportUtils.showToast(activity, "设置已保存")
                    activity.finish()
                    Unit
                }
            }
        }
    }

/*
 * Shows a splash screen whose progress bar fills over a fixed duration while the privacy consent
 * is checked. If consent was stored earlier, the ad SDK starts at once. Otherwise a modal consent
 * dialog is shown, and only accepting it stores the flag and starts the SDK. Both SDK callbacks
 * end in goHome, which stops the progress coroutine and replaces this screen with HomeActivity.
 */
package com.cytatro.eysfz.splash

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cytatro.eysfz.HomeActivity
import com.cytatro.eysfz.databinding.ActivitySplashBinding
import com.cyteno.lib_base.base.BaseActivity
import app.ads.util.AdMediationHelper
import app.shortcut.UninstallShortcutCallback
import com.fenrizo.ads.gromore.AdStart
import ads.loader.AdLoader
import app.privacy.PrivacyAgreementDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.fragment.BasePopup
import app.ui.fragment.DialogConfig
import java.lang.ref.WeakReference

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    val splashDurationMs: Long = 1500L
    val progressStepMs: Long = 10L
    lateinit var progressJob: Job

    override fun showLoading() = Unit

    override fun outNavigationBars(): View = binding.root

    override fun observeData() = Unit

    override fun initData() = Unit

    override fun setListeners() = Unit

    override fun initView() {
        // The bar's maximum is the duration in milliseconds, so progress values are elapsed
        // milliseconds.
        binding.progressBar.max = splashDurationMs.toInt()
        progressJob = lifecycleScope.launch {
            // 1500 / 10 gives 150 steps, and coerceAtLeast keeps at least one step if the step
            // length ever exceeds the duration.
            val stepCount = (splashDurationMs / progressStepMs).toInt().coerceAtLeast(1)
            repeat(stepCount) { index ->
                delay(progressStepMs)
                // Step index 149 gives (150 × 1500) / 150 = 1500, so the bar ends exactly at max;
                // minOf caps any rounding overshoot.
                val progress = minOf(splashDurationMs.toInt(), ((index + 1) * splashDurationMs / stepCount).toInt())
                binding.progressBar.progress = progress
            }
        }

        // With consent given, the ad SDK starts; the home screen opens once it has started or failed.
        val onPrivacyAccepted: () -> Unit = { AdStart.start(this, UninstallShortcutCallback(AdLoader({ goHome() }, this, { goHome() }))) }
        // The !! makes this throw if the store has not been set up before this screen starts.
        val mmkv = AdMediationHelper.kvStore!!
        if (mmkv.decodeBool("privacy_agreement_accepted", false)) {
            onPrivacyAccepted()
            return
        }
        // The dialog needs a live window, so nothing is shown while the activity is finishing or
        // destroyed.
        if (!isFinishing && !isDestroyed) {
            val dialogRef = AdMediationHelper.weakHolder
            if (dialogRef != null) {
                // Don't open a second dialog while the last one is still in use.
                val existing = dialogRef.get() as BasePopup?
                if (existing != null && existing.status != 3) {
                    // An earlier dialog with a status other than 3 is still kept, so this call
                    // returns without showing another one.
                    return
                }
            }
            // Accepting stores the flag before starting the SDK, so later launches skip the
            // dialog; declining finishes the activity.
            val privacyDialog: BasePopup = PrivacyAgreementDialog(
                this,
                { AdMediationHelper.putValue("privacy_agreement_accepted", true); onPrivacyAccepted() },
                { finish() })
            val config = DialogConfig()
            // Back presses and outside touches cannot dismiss it, so the user must pick one of the
            // dialog's two actions.
            config.dismissOnBackPressed = false
            config.dismissOnTouchOutside = false
            config.isModal = true
            privacyDialog.config = config
            privacyDialog.show()
            // Only a weak reference is kept, so the shared holder does not keep a finished dialog
            // or this activity in memory.
            AdMediationHelper.weakHolder = WeakReference(privacyDialog)
        }
    }

    /**
     * Stops the progress and opens [HomeActivity].
     */
    fun goHome() {
        // Both SDK callbacks call this, and the guard keeps a late second call from opening
        // HomeActivity twice.
        if (isFinishing || isDestroyed) return
        // progressJob is lateinit, so this relies on initView having run first.
        progressJob.cancel()
        binding.progressBar.progress = binding.progressBar.max
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}

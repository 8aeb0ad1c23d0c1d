/*
 * Serves as the target of an uninstall shortcut and first shows a splash ad, then a confirm/cancel
 * panel for uninstalling. initView decides the path: a launch without the uninstall marker goes
 * straight to the panel, and otherwise the ad manager gets this activity plus two callbacks that
 * both lead to showFallback. showFallback runs at most once per initView, so the ad's callbacks
 * can arrive in any order. The confirm button opens the system app details page, where the user
 * removes the app by hand.
 */
package com.cyteno.lib_base.ad.activity

import ads.AdRegistry
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import com.cyteno.lib_base.base.BaseActivity
import com.cyteno.lib_base.databinding.ActivityUninstallShortcutBinding
import splashad.SplashAdManager
import app.collect.AdSupportUtils

/**
 * 卸载入口页。
 *
 * 页面负责两件事：
 * 1. 从卸载快捷入口拉起时展示开屏广告。
 * 2. 广告结束或不可用时回退到确认卸载流程。
 */
class UninstallShortcutActivity : BaseActivity<ActivityUninstallShortcutBinding>() {

    /**
     * Set by the first showFallback call; initView clears it so a new setup can show the panel
     * again.
     */
    var fallbackShown = false

    override fun initView() {
        binding.contentLayout.visibility = View.INVISIBLE
        binding.splashAdContainer.visibility = View.GONE
        fallbackShown = false

        // Starts from an empty ad container and a hidden panel, so nothing from an earlier setup
        // stays on screen.
        resetSplashContainer()
        val shouldShowSplash = isLaunchedFromUninstallShortcut()

        // A launch that carries no uninstall marker gets no ad and sees the panel right away.
        if (!shouldShowSplash) {
            showFallback()
            return
        }

        val splashCodeId = AdRegistry.adSdk.config.splashCodeId
        // Both callbacks go to showFallback, so the panel appears whether the ad ends normally or
        // fails.
        SplashAdManager.showSplashAd(
            splashCodeId,
            this,
            ::showFallback,
            {
                showFallback()
            }
        )
    }

    override fun initData() = Unit

    override fun observeData() = Unit

    override fun setListeners() {
        // The button only opens the system settings page and does not remove the app itself.
        binding.confirmButton.setOnClickListener {
            openAppDetailSettings()
        }
        binding.cancelButton.setOnClickListener {
            finish()
        }
    }

    override fun outNavigationBars(): View = binding.uninstallRoot

    override fun outStatusBars(): View = binding.uninstallRoot

    override fun showLoading() = Unit

    /**
     * 判断当前页面是否确实从桌面快捷卸载入口拉起。
     */
    private fun isLaunchedFromUninstallShortcut(): Boolean {
        // runCatching and the inner try both turn a failure to read the extras into null, so a
        // malformed intent counts as a non-shortcut launch.
        val shortcutId = runCatching {
            val launchIntent = intent
            if (launchIntent != null) {
                try {
                    launchIntent.getStringExtra("com.fenrizo.ads.extra.SHORTCUT_ID")
                        ?.takeIf { it.trim().isNotEmpty() }
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
        }.getOrNull()
        // Either extra being exactly "uninstall" is enough; a missing or blank shortcut id, or any
        // other value, gives false.
        return "uninstall" == shortcutId ||
            "uninstall" == intent?.getStringExtra("shortcut_entry")
    }

    /**
     * 开屏结束或失败后切换到真实卸载确认界面。
     */
    fun showFallback() {
        // Returns if the panel is already shown or the activity is closing, so repeated ad
        // callbacks do not touch dead views.
        if (fallbackShown || isFinishing || isDestroyed) {
            return
        }
        fallbackShown = true
        // Clears the ad views before showing the panel so that only the panel remains visible.
        binding.splashAdContainer.removeAllViews()
        binding.splashAdContainer.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * 清空广告容器并隐藏卸载确认内容。
     */
    private fun resetSplashContainer() {
        binding.contentLayout.visibility = View.INVISIBLE
        binding.splashAdContainer.visibility = View.GONE
        binding.splashAdContainer.removeAllViews()
    }

    /**
     * 打开系统应用详情页，引导用户手动卸载。
     */
    fun openAppDetailSettings() {
        // Failures from startActivity are caught, so a device without the details screen logs the
        // error and shows a second message instead of crashing.
        runCatching {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package:" URI makes the settings screen open on this app's own entry.
                    data = Uri.parse("package:$packageName")
                }
            )
            AdSupportUtils.showMessage("\u8bf7\u5728\u5e94\u7528\u4fe1\u606f\u9875\u624b\u52a8\u5378\u8f7d")
        }.onFailure { throwable ->
            Log.e(TAG, "Open app detail settings failed.", throwable)
            AdSupportUtils.showMessage("\u65e0\u6cd5\u6253\u5f00\u5378\u8f7d\u9875\u9762")
        }
    }
}

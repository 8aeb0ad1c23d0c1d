/*
 * Home screen that drives several overlay services through one switch. Turning it on stores the
 * choice in CommonUtils.trackingEnabled and starts the screen-record and float-menu services.
 * Turning it off hides the menu and the crosshair. While the fragment is started it listens for
 * module-state broadcasts. On start and on resume it matches the switch to the stored flag and the
 * overlay permission. The switch stays disabled while isAnyOverlayRunning finds an attached
 * overlay view or an active recording.
 */
package com.cytatro.eysfz.amvi1

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import app.ads.util.AdMediationHelper
import app.collect.AdSupportUtils
import app.manifest.util.CommonUtils
import app.permission.PermissionType
import receiver.ReceiverRegistrar
import home.actions.CheckedChangeHandler
import home.actions.ClickActionListener
import home.actions.ModuleStateReceiver
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService
import com.cytatro.eysfz.databinding.Amvi1FragmentHomeBinding
import com.cyteno.lib_base.base.BaseFragment
import splashad.SplashAdManager

class AmviHomeFragment : BaseFragment<Amvi1FragmentHomeBinding>() {

    /**
     * Tracks whether stateReceiver is registered, so onStop unregisters only after a matching
     * registration in onStart.
     */
    var receiverRegistered = false
    /**
     * Set to true only for the moment the code itself changes swFt.isChecked, and reset to false
     * right after.
     */
    var suppressSwitchEvents = false

    val stateReceiver = ModuleStateReceiver(0, this)

    override fun initView() {
        SplashAdManager.runOnUiOrInvoke(requireActivity(), null, 28)
    }

    override fun showLoading() {}

    override fun onResume() {
        super.onResume()
        // Runs again on resume, so a permission revoked in system settings while the screen was
        // paused is noticed on return.
        refreshOverlayState()
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("com.cytatro.eysfz.FEATURE_MODULE_STATE_CHANGED")
        // From Android 13 the receiver is registered through ReceiverRegistrar. Older versions
        // call registerReceiver on the context directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(requireContext(), stateReceiver, filter)
        } else {
            requireContext().registerReceiver(stateReceiver, filter)
        }
        receiverRegistered = true
        refreshOverlayState()
    }

    override fun onStop() {
        if (receiverRegistered) {
            // An unregister failure is logged, not thrown, and the flag is cleared either way, so
            // the next onStart registers again.
            try {
                requireContext().unregisterReceiver(stateReceiver)
            } catch (e: Throwable) {
                AdMediationHelper.logError(e)
            }
            receiverRegistered = false
        }
        super.onStop()
    }

    fun refreshOverlayState() {
        // 开关为开但悬浮窗权限已失效时，直接关闭且不提示
        if (CommonUtils.trackingEnabled) {
            // Example: the stored flag is on but overlay permission was revoked. The feature is
            // switched off with no toast, and the switch sync below is skipped because
            // setOverlayEnabled already does it.
            if (!PermissionType.OVERLAY.isGranted(requireContext())) {
                setOverlayEnabled(false, false)
                return
            }
        }

        suppressSwitchEvents = true
        getBinding().swFt.isChecked = CommonUtils.trackingEnabled
        suppressSwitchEvents = false
        updateSwitchEnabled()
    }

    fun setOverlayEnabled(on: Boolean, showToast: Boolean) {
        CommonUtils.trackingEnabled = on
        suppressSwitchEvents = true
        getBinding().swFt.isChecked = on
        suppressSwitchEvents = false
        updateSwitchEnabled()

        if (on) {
            // 开启：先启动录屏准备，再启动游戏帮手
            requireContext().startService(Intent(requireContext(), Amvi1ScreenRecordService::class.java).apply {
                action = "com.cytatro.eysfz.record.PREPARE"
            })
            requireContext().startService(Intent(requireContext(), Amvi1GameFloatMenuService::class.java).apply {
                action = "com.cytatro.eysfz.floattool.SHOW_MENU"
            })
        } else {
            // 关闭：停止游戏帮手 + 准星
            requireContext().startService(Intent(requireContext(), Amvi1GameFloatMenuService::class.java).apply {
                action = "com.cytatro.eysfz.floattool.HIDE_MENU"
            })
            // 隐藏准星
            requireContext().startService(Intent(requireContext(), Amvi1CrosshairService::class.java).apply {
                action = "com.cytatro.eysfz.crosshair.HIDE_ALL"
            })
            // The toast asks the user to enable the overlay permission in system settings first.
            // It appears only on the off path, and only when requested.
            if (showToast) {
                AdSupportUtils.showToast(requireContext(), "请先去系统设置页开启悬浮窗权限")
            }
        }
    }

    fun updateSwitchEnabled() {
        val anyRunning = isAnyOverlayRunning()
        getBinding().swFt.isEnabled = !anyRunning
    }

    override fun setListeners() {
        // The check handler and each click listener receive this fragment plus an index: 0 for the
        // switch handler, and 0 to 6 for the seven click targets.
        getBinding().swFt.setOnCheckedChangeListener(CheckedChangeHandler(0, this))

        getBinding().crosshair.setOnClickListener(ClickActionListener(this, 0))

        getBinding().screenRecord.setOnClickListener(ClickActionListener(this, 1))

        getBinding().account.setOnClickListener(ClickActionListener(this, 2))

        getBinding().guideGame1.setOnClickListener(ClickActionListener(this, 3))
        getBinding().guideGame2.setOnClickListener(ClickActionListener(this, 4))
        getBinding().guideGame3.setOnClickListener(ClickActionListener(this, 5))
        getBinding().guideGame4.setOnClickListener(ClickActionListener(this, 6))
    }

    override fun outStatusBars(): View = getBinding().root

    override fun initData() {}

    override fun observeData() {}

    // 工具方法：检测是否有悬浮窗模块在运行
    companion object {
        /**
         * Returns true at the first sign of activity, and a null service instance counts as not
         * running. For example, with no crosshair instance and a record service whose isEncoding
         * is non-null, the result is true even if none of its views are attached.
         */
        fun isAnyOverlayRunning(): Boolean {
            // 准星检测：4 个 overlay 组件（面板/引导/框/准星）
            Amvi1CrosshairService.instance?.let { svc ->
                if (svc.panelView?.isAttachedToWindow == true) return true
                if (svc.guideView?.isAttachedToWindow == true) return true
                if (svc.frameView?.isAttachedToWindow == true) return true
                if (svc.crosshairView?.isAttachedToWindow == true) return true
            }
            // 录屏检测：核心状态 + UI 状态
            Amvi1ScreenRecordService.instance?.let { svc ->
                if (svc.isRecording) return true
                if (svc.isCountingDown) return true
                if (svc.isEncoding != null) return true
                if (svc.panelView?.isAttachedToWindow == true) return true
                if (svc.collapsedView?.isAttachedToWindow == true) return true
                if (svc.countdownView?.isAttachedToWindow == true) return true
            }
            return false
        }
    }
}

/*
 * A no-argument action for Amvi1CrosshairService. Type 0 opens the crosshair colour panel as an
 * overlay window, and any other type closes it through removeFrame. Opening needs overlay
 * permission and clears any current frame. It binds the inflated layout starting from the saved
 * colour setting and stores it as frameView before adding it. The save handler is a type 1
 * instance of this class, so saving closes the panel.
 */
package app.crosshair

import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import app.collect.AdSupportUtils
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService

class CrosshairServiceStarter(
        val service: Amvi1CrosshairService,
        val actionType: Int // 0: 显示调色板, 其他: 隐藏调色板
    ) : Function0<Unit> {

        override fun invoke() {
            when (actionType) {
                0 -> {
                    // 显示准星调色板
                    val instance = Amvi1CrosshairService.instance
                    if (!Settings.canDrawOverlays(service)) {
                        AdSupportUtils.showToast(service, "请先开启悬浮窗权限")
                    } else {
                        service.removeFrame()
                        val popupView = LayoutInflater.from(service).inflate(R.layout.amvi1_popup_crosshair_color, null)
                        val presetColors = ColorPickerBinder.PRESET_COLORS
                        // 设置准星颜色选择器
                        ColorPickerBinder.setupColorPicker(
                            contentView = popupView,
                            layoutPosition = service.settings.color,
                            onPositionChange = LambdaDispatcher(1, service),
                            onSave = CrosshairServiceStarter(service, 1)
                        )
                        service.frameView = popupView
                        // 添加到WindowManager
                        val wm = service.windowManager
                        // This picks the same overlay type as the collapsed button. Here the width
                        // is MATCH_PARENT (-1), and the flags 264 combine FLAG_NOT_FOCUSABLE (8)
                        // with FLAG_LAYOUT_IN_SCREEN (256).
                        val type = if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
                        val params = WindowManager.LayoutParams(
                            -1,
                            -2,
                            type,
                            264,
                            -3
                        )
                        // 80 is Gravity.BOTTOM, so the full-width panel sits along the bottom
                        // edge.
                        params.gravity = 80
                        wm.addView(popupView, params)
                    }
                }
                else -> {
                    // 隐藏准星调色板
                    val instance = Amvi1CrosshairService.instance
                    service.removeFrame()
                }
            }
        }
    }

/*
 * Handles taps on crosshair overlay views for Amvi1CrosshairService, with actionType choosing the
 * action. Type 0 removes the frame, panel, guide and crosshair and asks Amvi1GameFloatMenuService
 * to show its menu. Type 1 removes the frame and panel and, with overlay permission, shows the
 * crosshair and adds a collapsed button once. Any other type re-shows the panel, which is what the
 * collapsed button's own type 2 listener does.
 */
package app.crosshair

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.collect.AdSupportUtils
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService

class CrosshairClickListener(
        val service: Amvi1CrosshairService,
        val actionType: Int // 0: 显示工具菜单, 1: 切换准星, 其他: 展开工具面板
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            when (actionType) {
                0 -> {
                    // 显示工具菜单
                    val instance = Amvi1CrosshairService.instance
                    service.removeFrame()
                    service.removePanel()
                    service.removeGuide()
                    service.removeCrosshair()
                    val intent = Intent(service, Amvi1GameFloatMenuService::class.java).apply {
                        action = "com.cytatro.eysfz.floattool.SHOW_MENU"
                    }
                    service.startService(intent)
                }
                1 -> {
                    // 切换准星
                    val instance = Amvi1CrosshairService.instance
                    service.removeFrame()
                    service.removePanel()
                    // Without overlay permission only a toast is shown, and the frame and panel
                    // stay removed.
                    if (!Settings.canDrawOverlays(service)) {
                        AdSupportUtils.showToast(service, "请先开启悬浮窗权限")
                    } else {
                        service.showCrosshair()
                        // The button is only inflated and added while guideView is null, so
                        // repeated taps do not stack windows.
                        if (service.guideView == null) {
                                // 创建收起按钮视图
                                val floatView = LayoutInflater.from(service).inflate(R.layout.amvi1_crosshair_float_collapsed, null)
                                // 设置点击事件
                                floatView.findViewById<View>(R.id.iv_crosshair_collapsed).setOnClickListener(
                                    CrosshairClickListener(service, 2)
                                )
                                service.guideView = floatView
                                // 添加到WindowManager
                                val wm = service.windowManager
                                val xOffset = AdSupportUtils.dpToPx(12, service)
                                val yOffset = AdSupportUtils.dpToPx(96, service)
                                // Uses TYPE_APPLICATION_OVERLAY (2038) from API 26 and TYPE_PHONE
                                // (2002) before it. The window wraps its content (-2), is
                                // FLAG_NOT_FOCUSABLE (8) so key input goes to windows behind it,
                                // and is translucent (-3).
                                val windowType = if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
                                val params = WindowManager.LayoutParams(
                                    -2,
                                    -2,
                                    windowType,
                                    8,
                                    -3
                                )
                                // 8388659 is Gravity.TOP | Gravity.START, so x and y place the
                                // button 12 dp and 96 dp from the top-start corner.
                                params.gravity = 8388659
                                params.x = xOffset
                                params.y = yOffset
                                wm.addView(floatView, params)
                        }
                    }
                }
                else -> {
                    // 展开工具面板
                    val instance = Amvi1CrosshairService.instance
                    // 重新显示工具菜单面板
                    service.showPanel()
                }
            }
        }
    }

/*
 * Opens a panel from the float menu by starting either the crosshair service or the screen-record
 * service with that service's SHOW_PANEL action, chosen by panelType.
 */
package com.cytatro.eysfz.amvi1.floattool

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService

class ShowPanelFunction(
    val service: Amvi1GameFloatMenuService,
    val panelType: Int
) : () -> Unit {
    override fun invoke() {
        val param = Amvi1GameFloatMenuService.ZERO_VALUE
        // Only 0 selects the record panel; any other value, such as 1 or -1, selects the crosshair
        // panel.
        if (panelType != 0) {
            // 显示准心面板
            val intent = android.content.Intent(service, Amvi1CrosshairService::class.java)
            intent.action = "com.cytatro.eysfz.crosshair.SHOW_PANEL"
            service.startService(intent)
        } else {
            // 显示录屏面板
            val intent = android.content.Intent(service, Amvi1ScreenRecordService::class.java)
            intent.action = "com.cytatro.eysfz.record.SHOW_PANEL"
            service.startService(intent)
        }
    }
}

package app.crosshair

import android.graphics.Color
import android.view.View
import colorpicker.CrosshairColorListener
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView
import kotlin.jvm.internal.Ref

/** 调色盘颜色监听器，持有回调所需的状态 */
class ColorPickerCallback(
        val pickerView: Amvi1CrosshairColorPickerView,
        val colorState: Ref.FloatRef,
        val hsvState: Ref.FloatRef,
        val brightnessState: Ref.FloatRef,
        val statusView: View,
        val updateCallback: Function1<*, *>
    ) : CrosshairColorListener {
    /**
     * A colour picked on the palette: the selector's place becomes the shared fractions (x in
     * colorState, y in hsvState) and the alpha in brightnessState, the preview takes the colour,
     * and the caller receives it. Colours set from code are not reported back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onColorSelected(color: Int, fromUser: Boolean) {
        if (!fromUser) return
        val point = pickerView.selectedPoint
        if (point != null && pickerView.width > 1 && pickerView.height > 1) {
            colorState.element = (point.x.toFloat() / (pickerView.width - 1)).coerceIn(0f, 1f)
            hsvState.element = (point.y.toFloat() / (pickerView.height - 1)).coerceIn(0f, 1f)
        }
        brightnessState.element = Color.alpha(color) / 255f
        statusView.setBackgroundColor(color)
        (updateCallback as (Int) -> Any?).invoke(color)
    }
}

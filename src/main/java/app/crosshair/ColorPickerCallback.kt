package app.crosshair

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.skydoves.colorpickerview.listeners.ColorListener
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
    ) : ColorListener {
    /**
     * A colour picked on the palette, or set there by the hue bar or a preset: the selector's place
     * becomes the shared fractions (x in colorState, y in hsvState) and the alpha in
     * brightnessState, the preview takes the colour, and the caller receives it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onColorSelected(color: Int, fromUser: Boolean) {
        val point = pickerView.selectedPoint
        if (point != null && pickerView.width > 1 && pickerView.height > 1) {
            colorState.element = (point.x.toFloat() / (pickerView.width - 1)).coerceIn(0f, 1f)
            hsvState.element = (point.y.toFloat() / (pickerView.height - 1)).coerceIn(0f, 1f)
        }
        brightnessState.element = Color.alpha(color) / 255f
        (statusView.background as? GradientDrawable)?.setColor(color) ?: statusView.setBackgroundColor(color)
        (updateCallback as (Int) -> Any?).invoke(color)
    }
}

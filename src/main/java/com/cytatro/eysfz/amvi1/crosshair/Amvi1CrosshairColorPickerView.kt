/*
 * Computes the colour at a touch point instead of sampling a bitmap: hue comes from paletteHue,
 * saturation stays at 1, and the touch position sets only the value.
 */
package com.cytatro.eysfz.amvi1.crosshair

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.skydoves.colorpickerview.ColorPickerView
import kotlin.math.max

class Amvi1CrosshairColorPickerView(
    context: Context,
    attrs: AttributeSet?
) : ColorPickerView(context, attrs, 0) {

    /**
     * In degrees; values outside 0 until 360 are wrapped before use.
     */
    var paletteHue = 0f

    // 色相固定为 paletteHue、饱和度为 1；横向决定亮度，纵向在此基础上最多压暗 35%
    public override fun getColorFromBitmap(x: Float, y: Float): Int {
        val w = max(1, width.takeIf { it > 0 } ?: measuredWidth)
        val h = max(1, height.takeIf { it > 0 } ?: measuredHeight)
        val brightness = if (w == 1) 1f else x.coerceIn(0f, (w - 1).toFloat()) / (w - 1).toFloat()
        val saturation = if (h == 1) 0f else y.coerceIn(0f, (h - 1).toFloat()) / (h - 1).toFloat()
        val hue = ((paletteHue % 360f) + 360f) % 360f
        // Example: 101 by 101 view, x=50, y=100 gives value 0.54 times factor 0.65, about 0.35.
        val value = 0.08f + 0.92f * brightness.coerceIn(0f, 1f)
        val sat = 1f - saturation.coerceIn(0f, 1f) * 0.35f
        return Color.HSVToColor(floatArrayOf(hue, 1f, (value * sat).coerceIn(0f, 1f)))
    }
}

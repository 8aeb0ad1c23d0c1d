/*
 * Applies one preset color when its swatch is clicked: it rewrites the shared hue, position and
 * alpha boxes from that color, moves the hue bar and alpha bar, redraws the palette and posts a
 * runnable to place the selector.
 */
package app.crosshair

import android.graphics.Color
import android.view.View
import android.widget.SeekBar

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView
import com.skydoves.colorpickerview.sliders.AlphaSlideBar

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class PickerSyncFunction(
    val color: Int,
    val hsv: FloatArray,
    val hue: Ref.FloatRef,
    val saturation: Ref.FloatRef,
    val xFraction: Ref.FloatRef,
    val alpha: Ref.FloatRef,
    val hueBar: SeekBar,
    val alphaBar: AlphaSlideBar,
    val pickerView: Amvi1CrosshairColorPickerView,
    val previewView: View,
) : () -> Unit {
    override fun invoke() {
        Color.colorToHSV(color, hsv)
        hue.element = hsv[0]
        val presets = ColorPickerBinder.presetColors
        // Same inversion as the setup code: an HSV value of 1 gives a horizontal fraction of 1.
        saturation.element = ((hsv[2] - 0.08f) / 0.92f).coerceIn(0.0f, 1.0f)
        // Presets always go to the top row, where no darkening applies.
        xFraction.element = 0.0f
        val f = Color.alpha(color) / 255.0f
        alpha.element = f
        val f2 = hue.element
        hueBar.setProgress(
            if (f2 <= 0.5f || f2 >= 359.5f) {
                360
            } else {
                f2.roundToInt().coerceIn(0, 360)
            },
        )
        // Redrawn here because the preset may change the hue; renderPalette reads the updated box.
        ColorPickerBinder.renderPalette(pickerView, hue, previewView)
        alphaBar.setSelectorByHalfSelectorPosition(f)
        pickerView.post(
            ColorTaskRunnable(
                saturation,
                pickerView,
                xFraction,
                hue,
                alpha,
                0,
            ),
        )
    }
}

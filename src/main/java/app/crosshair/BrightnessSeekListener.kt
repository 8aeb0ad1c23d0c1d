/*
 * Turns user moves of a seek bar into a hue in degrees and stores it in hsvState. It then redraws
 * the palette and posts ColorTaskRunnable to the picker view, so the colour is reapplied after the
 * redraw.
 */
package app.crosshair

import android.view.View
import android.widget.SeekBar
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView
import kotlin.jvm.internal.Ref

class BrightnessSeekListener(
        val hsvState: Ref.FloatRef,
        val pickerView: Amvi1CrosshairColorPickerView,
        val overlayView: View,
        val colorState: Ref.FloatRef,
        val brightnessState: Ref.FloatRef,
        val updateCallback: Ref.FloatRef
    ) : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            
            val presetColors = ColorPickerBinder.PRESET_COLORS
            // Wraps the progress into 0 until 360, so 400 gives 40 and 360 gives 0. A negative
            // remainder is shifted up by 360.
            val hPrev = progress % 360f
            val h = if (hPrev < 0f) hPrev + 360f else hPrev

            hsvState.element = h
            ColorPickerBinder.renderPalette(pickerView, hsvState, overlayView)
            pickerView.post(ColorTaskRunnable(colorState, pickerView, brightnessState, hsvState, updateCallback, 1))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

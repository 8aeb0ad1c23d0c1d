package app.crosshair

import android.view.View
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView
import com.skydoves.colorpickerview.sliders.AlphaSlideBar
import kotlin.jvm.internal.Ref

class ColorSelectorRunnable(
    val alphaBar: AlphaSlideBar,
    val colorState: Ref.FloatRef,
    val pickerView: Amvi1CrosshairColorPickerView,
    val colorListener: ColorPickerCallback,
    val pickerState: Ref.FloatRef,
    val overlayView: View,
    val positionState: Ref.FloatRef,
    val selectorState: Ref.FloatRef
) : Runnable {
    /**
     * The palette is re-rendered and the color is applied before the listener is attached, so
     * applyColor acts on the redrawn palette with the alpha bar already set from colorState, and
     * placing the current color does not report a color to the caller.
     */
    override fun run() {
        // 重新渲染调色盘
        ColorPickerBinder.renderPalette(pickerView, pickerState, overlayView)
        
        // 设置透明度条
        alphaBar.setSelectorByHalfSelectorPosition(colorState.element)
        
        // 应用颜色
        ColorPickerBinder.applyColor(positionState, pickerView, selectorState, pickerState, colorState)
        
        // 设置颜色监听器
        pickerView.setColorListener(colorListener)
    }
}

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
     * The palette is re-rendered before the listener is attached and the color is applied, so
     * applyColor acts on the redrawn palette with the alpha bar already set from colorState.
     */
    override fun run() {
        // 重新渲染调色盘
        ColorPickerBinder.renderPalette(pickerView, pickerState, overlayView)
        
        // 设置透明度条
        alphaBar.setSelectorByHalfSelectorPosition(colorState.element)
        
        // 设置颜色监听器
        pickerView.setColorListener(colorListener)
        
        // 应用颜色
        ColorPickerBinder.applyColor(positionState, pickerView, selectorState, pickerState, colorState)
    }
}

package app.crosshair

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
    ) : CrosshairColorListener

/*
 * A bottom popup that binds the crosshair colour layout through ColorPickerBinder.setupColorPicker
 * from layoutPosition. Its save handler, UiActionInvoker(0, this), dismisses the popup.
 */
package app.crosshair

import android.content.Context
import app.ui.fragment.BaseBottomPopup
import com.cytatro.eysfz.R

class CrosshairColorPopup(
    context: Context,
    var layoutPosition: Int,
    val popupListener: PermissionResultCallback
) : BaseBottomPopup(context) {

    override fun getImplLayoutId(): Int = R.layout.amvi1_popup_crosshair_color

    override fun onCreate() {
        val presetColors = ColorPickerBinder.PRESET_COLORS
        
        ColorPickerBinder.setupColorPicker(
            implView,
            layoutPosition,
            LambdaDispatcher(0, this),
            UiActionInvoker(0, this)
        )
    }
}

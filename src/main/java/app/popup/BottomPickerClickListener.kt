package app.popup

import android.view.View

/** The buttons of [BottomPickerPopup]: 0 cancels, 1 confirms the picked item; each closes the popup. */
class BottomPickerClickListener(private val popup: BottomPickerPopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.dismiss()
        if (kind == 0) {
            popup.onCancelClick?.invoke()
        } else {
            popup.onConfirmClick?.invoke(popup.getSelectedData(), popup.getSelectedPosition())
        }
    }
}

package app.popup

import android.view.View

/** The two buttons of [MessageDialogPopup]: 0 is the left one, 1 the right one; each closes the popup. */
class MessageDialogClickListener(private val popup: MessageDialogPopup, private val side: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.dismiss()
        if (side == 0) popup.leftClickCallback?.invoke() else popup.rightClickCallback?.invoke()
    }
}

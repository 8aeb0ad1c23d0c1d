package popup

import android.content.Context
import app.ui.fragment.DialogHandle

/** Shows the app's popups. */
object AdnFunctionRegistry {
    /** Shows the popup over the given context's window. */
    @JvmStatic
    fun showPopup(popup: DialogHandle, context: Context) {
        popup.show()
    }
}

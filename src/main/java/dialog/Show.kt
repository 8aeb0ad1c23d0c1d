package dialog

import android.app.Activity
import app.ui.fragment.DialogHandle

/** Shows the popup over [activity]. */
fun DialogHandle.show(activity: Activity) {
    show()
}

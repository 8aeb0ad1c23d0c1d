package launcher

import android.app.Activity
import orientation.OrientationLock

/** Ends a permission request's hold on the activity: its orientation is free again. */
object FeedbackLauncher {
    @JvmStatic
    fun open(activity: Activity?) {
        if (activity != null) {
            OrientationLock.unlock(activity)
        }
    }
}

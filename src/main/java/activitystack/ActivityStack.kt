/*
 * Weak references keep the list from holding activities alive. An entry can clear once its
 * activity is collected, and it stays in the list until removed, so readers such as
 * ActivityTracker skip cleared entries.
 */
package activitystack

import android.app.Activity
import java.lang.ref.WeakReference

/** The activities that are alive, oldest first; BaseActivity adds and removes itself. */
object ActivityStack {
    @JvmField
    val activities: MutableList<WeakReference<Activity>> = ArrayList()
}

/** Access to the one [ActivityStack]. */
object ActivityStackManager {
    @JvmField
    val instance: WeakReference<ActivityStack> = WeakReference(ActivityStack)
}

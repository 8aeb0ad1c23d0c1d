/*
 * Walks ActivityStack from newest to oldest, skipping cleared, finishing or destroyed entries.
 * With [A, B] and B finishing, the result is A; an empty stack gives null.
 */
package activitytracker

import android.app.Activity
import activitystack.ActivityStack

/** The activity in front: the newest live one of [ActivityStack], or null. */
object ActivityTracker {
    @JvmStatic
    fun currentActivity(): Activity? =
        ActivityStack.activities.asReversed().firstNotNullOfOrNull { ref ->
            ref.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
        }
}

package events

import android.app.Activity

/** Hears an ad activity's events: one with its code and message, and the activity being ready. */
interface ActivityEventListener {
    fun onActivityEvent(activity: Activity, eventType: Int, message: String, hasTip: Boolean)

    fun onActivityReady(activity: Activity)
}

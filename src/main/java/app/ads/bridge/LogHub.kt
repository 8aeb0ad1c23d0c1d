/*
 * LogHub is only another name for AdTaskHandler. LogAdapter has one method, so a lambda taking
 * priority, tag and message can implement it.
 */
package app.ads.bridge

/** The app's log hub is the kind-0 [AdTaskHandler]: [AdTaskHandler.instance]. */
typealias LogHub = AdTaskHandler

/** Receives what the log hub logs. */
fun interface LogAdapter {
    fun log(priority: Int, tag: String?, message: String)
}

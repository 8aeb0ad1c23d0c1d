/*
 * Posted so a handler evaluates the stored script when the runnable runs.
 */
package task

import app.ads.bridge.AdTaskHandler

/** Re-runs a script on the main thread ([kind] 1): [handler] evaluates [script] in its web view. */
class TaskRunnable(@JvmField val kind: Int, @JvmField val handler: AdTaskHandler, @JvmField val script: String?) : Runnable {
    override fun run() {
        // A null script is passed as is.
        handler.evaluateScript(script)
    }
}

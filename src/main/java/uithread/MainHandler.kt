/*
 * One shared main-looper Handler, made when first used.
 */
package uithread

import android.os.Handler
import android.os.Looper

/** A Handler on the main looper, for posting work to the UI thread. */
object MainHandler {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
}

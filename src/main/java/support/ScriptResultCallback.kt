/*
 * Logs a web view script's result under the ScriptResult tag.
 */
package support

import android.util.Log
import android.webkit.ValueCallback

/** Receives what a script run in a web page returned; the result is logged. */
class ScriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // A null result is logged as the text null.
        Log.d("ScriptResult", value ?: "null")
    }
}

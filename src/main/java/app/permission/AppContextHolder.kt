package app.permission

import android.app.Application

/** Holds the running application (App), set by App.onCreate, for code that has no context of its own. */
object AppContextHolder {
    @JvmField
    var application: Application? = null

    /** The same application, for callers that run only after App.onCreate. */
    @JvmStatic
    val globalContext: Application
        get() = application ?: throw IllegalStateException("App has not been created yet.")
}

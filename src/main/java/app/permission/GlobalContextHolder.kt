package app.permission

import com.cytatro.eysfz.App

/** The running App, for code that needs the App type itself. */
object GlobalContextHolder {
    @JvmStatic
    val globalContext: App
        get() = AppContextHolder.globalContext as App
}

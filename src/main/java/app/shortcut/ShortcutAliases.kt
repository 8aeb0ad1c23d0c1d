package app.shortcut

import ad.mediation.task.GdtAdListener
import android.content.Context
import app.shortcuts.ShortcutPublisher

/** A shortcut being described, as the uninstall-shortcut setup fills it. */
typealias ShortcutSpec = ShortcutData

/** One shortcut handed to the shortcut manager. */
typealias ShortcutEntry = AdErrorCodes.ShortcutInfo

/** The launcher-shortcut manager: a GdtAdListener over the app's shortcut publisher. */
object ShortcutManagerProvider {
    @JvmField
    val manager = GdtAdListener(ShortcutPublisher.defaultInstance)
}

/** Publishes [shortcuts] as the app's dynamic launcher shortcuts. */
fun GdtAdListener.configure(context: Context, shortcuts: List<AdErrorCodes.ShortcutInfo>): AdErrorCodes.ShortcutResult =
    addShortcuts(context, shortcuts)

/** An ad error: code, sub-code and message. */
typealias SplashResult = aderror.AdErrorInfo

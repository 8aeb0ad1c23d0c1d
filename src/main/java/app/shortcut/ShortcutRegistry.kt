package app.shortcut

/** The app's ad client under the name the shortcut code reaches it by. */
object ShortcutRegistry {
    @JvmField
    val handler = shortcut.AdTaskHolder.handler
}

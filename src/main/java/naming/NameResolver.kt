package naming

import app.shortcuts.ShortcutPublisher

/** The system id under which a shortcut id is published ("xkw_ads_" + id), or null for a blank id. */
object NameResolver {
    @JvmStatic
    fun resolve(id: String?): String? = ShortcutPublisher.toSystemId(id)
}

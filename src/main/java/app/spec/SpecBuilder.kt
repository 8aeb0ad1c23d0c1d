package app.spec

import app.shortcut.AdErrorCodes

/** A shortcut spec being filled, with its extras. */
class SpecBuilder {
    @JvmField
    var spec: AdErrorCodes.ShortcutSpec = AdErrorCodes.ShortcutSpec()

    @JvmField
    var extras: LinkedHashMap<String, Any?> = LinkedHashMap()
}

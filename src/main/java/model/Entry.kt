package model

/** A shortcut as the shortcut-name helpers of ConnectionHelper read it. */
typealias Entry = app.shortcut.ShortcutData

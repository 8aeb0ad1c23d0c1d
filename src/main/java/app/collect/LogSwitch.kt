package app.collect

/** The log switch under the name the shortcut setup imports. */
typealias LogSwitch = common.LogSwitch

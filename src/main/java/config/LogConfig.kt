package config

/** The log switch, as the coroutine error logger names it. */
typealias LogConfig = common.LogSwitch

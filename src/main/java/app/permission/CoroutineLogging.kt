package app.permission

/** The tagged logger, as the coroutine error logger names it. */
typealias AppLogger = logging.Logger

/** Levels of the log records. */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }

/** Keeps the app's log records; one per process, made on first need. */
class LogRecorder {
    companion object {
        @JvmField
        var instance: LogRecorder? = null
    }
}

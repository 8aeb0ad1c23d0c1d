package app.task

/** Runs once a permission request has ended. */
typealias FinishCallback = Runnable

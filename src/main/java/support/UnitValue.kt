package support

/** The "no result" value that the app's Java tasks return from invoke(). */
object UnitValue

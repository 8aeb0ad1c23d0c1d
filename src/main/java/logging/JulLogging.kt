package logging

/** A java.util.logging logger, as the media-scan listener asks for one by name. */
fun getLogger(name: String): java.util.logging.Logger = java.util.logging.Logger.getLogger(name)

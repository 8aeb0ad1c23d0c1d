package config

/** A request handed to a [app.util.ConnectionHelper] built as a plain listener (kind 6). */
interface Request

/** The listener handed along with a [Request]. */
interface Listener

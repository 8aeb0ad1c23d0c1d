package app.shortcut

/** The request an error result is about. */
typealias ErrorTarget = request.AdRequest

package app.shortcut

typealias AdIssue = adconfig.Failure

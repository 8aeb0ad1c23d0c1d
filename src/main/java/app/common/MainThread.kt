package app.common

/** The main-thread handler under the name the OpenID client imports. */
typealias MainThread = uithread.MainHandler

package SplashAdHolder

/** The OAID and ad-start state holder, as the splash runnable names it. */
typealias OpenIdManager = app.oaid.OpenIdManager

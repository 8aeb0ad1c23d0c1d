package app.splash

/** What the splash runs once privacy consent is given. */
typealias SplashLoadLambda = () -> Unit

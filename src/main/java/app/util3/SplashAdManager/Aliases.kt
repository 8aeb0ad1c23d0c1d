package app.util3.SplashAdManager

typealias AppUtils = app.util3.AppUtils

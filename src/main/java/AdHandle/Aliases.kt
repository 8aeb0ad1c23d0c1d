package AdHandle

/** A loaded ad, as the splash runnable names it. */
typealias SplashAd = adhandle.AdInstance

/** The reward listener relay, as the splash runnable names it. */
typealias RewardListenerWrapper = ads.reward.RewardListenerWrapper

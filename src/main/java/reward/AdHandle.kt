package reward

typealias AdHandle = ads.reward.AdHandle

package com.fenrizo.ads.gromore

/** The ad events' log sink is [AdLoadTracker]. */
typealias AdEventTracker = AdLoadTracker

package request

/**
 * What to load: [type] 1 splash, 2 reward, 3 full screen, 4 banner, 5 feed, 6 draw; how many; and
 * for which ad slot.
 */
class AdRequest(@JvmField val type: Int, @JvmField val count: Int, @JvmField val slotId: String?)

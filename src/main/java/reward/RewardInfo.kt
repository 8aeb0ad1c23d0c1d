package reward

/** What a reward ad granted: the reward's name and amount. */
class RewardInfo(@JvmField val name: String?, @JvmField val amount: Int)

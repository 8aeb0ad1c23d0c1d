package reward

/** The caller's listener handed to a full-screen or reward loader. */
interface RewardCallback

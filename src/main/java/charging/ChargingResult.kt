package charging

/** One reading of the battery: [isCharging] is true while plugged in and full. */
class ChargingResult(@JvmField val isCharging: Boolean)

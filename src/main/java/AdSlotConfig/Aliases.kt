package AdSlotConfig

typealias GdtAdListener = ad.mediation.task.GdtAdListener

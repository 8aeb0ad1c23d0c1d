package record

/** The recording steps run on the service's handler are [screenrecord.RecordServiceTask]. */
internal typealias RecordTask = screenrecord.RecordServiceTask

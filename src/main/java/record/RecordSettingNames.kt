package record

typealias FrameRate = screenrecord.RecordFrameRate
typealias VideoQuality = screenrecord.RecordBitrate

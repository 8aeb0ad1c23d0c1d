package screenrecord

/** A record setting with some fields changed, as Kotlin callers copy it. */
fun RecordConfig.copy(
    resolution: RecordResolution = this.resolution,
    bitrate: RecordBitrate = this.bitrate,
    audioSource: RecordAudioSource = this.audioSource,
    recordAudio: Boolean = this.recordAudio,
    frameRate: RecordFrameRate = this.frameRate,
    countdown: RecordCountdown = this.countdown,
): RecordConfig = RecordConfig(resolution, bitrate, audioSource, recordAudio, frameRate, countdown)

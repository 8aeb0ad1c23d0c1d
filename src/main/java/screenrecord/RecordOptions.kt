package screenrecord

/** Picture size of a recording: [value] is the short side in pixels. */
enum class RecordResolution(@JvmField val label: String, @JvmField val value: Int) {
    P480("480P", 480),
    P720("720P", 720),
    P1080("1080P", 1080);

    companion object {
        @JvmField
        val ENTRIES: List<RecordResolution> = entries
    }
}

/** Video quality of a recording: [value] is the encoder's bit rate in bits per second. */
enum class RecordBitrate(@JvmField val label: String, @JvmField val value: Int) {
    LOW("低（4Mbps）", 4_000_000),
    MIDDLE("中（8Mbps）", 8_000_000),
    HIGH("高（16Mbps）", 16_000_000);

    companion object {
        @JvmField
        val ENTRIES: List<RecordBitrate> = entries
    }
}

/** Frames per second of a recording. */
enum class RecordFrameRate(@JvmField val label: String, @JvmField val value: Int) {
    FPS_24("24fps", 24),
    FPS_30("30fps", 30),
    FPS_60("60fps", 60);

    companion object {
        @JvmField
        val ENTRIES: List<RecordFrameRate> = entries
    }
}

/** Where the sound of a recording comes from: [value] is the android.media.MediaRecorder.AudioSource. */
enum class RecordAudioSource(@JvmField val label: String, @JvmField val value: Int) {
    MIC("麦克风", 1);

    companion object {
        @JvmField
        val ENTRIES: List<RecordAudioSource> = entries
    }
}

/** Seconds counted down before a recording starts. */
enum class RecordCountdown(@JvmField val label: String, @JvmField val value: Int) {
    THREE("3秒", 3),
    FIVE("5秒", 5),
    SEVEN("7秒", 7),
    TEN("10秒", 10);

    companion object {
        @JvmField
        val ENTRIES: List<RecordCountdown> = entries
    }
}

typealias Resolution = RecordResolution
typealias AudioSource = RecordAudioSource
typealias Quality = RecordCountdown

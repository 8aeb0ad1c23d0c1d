/*
 * Value object with six final recording settings; copy builds a changed instance field by field,
 * and equals, hashCode and toString all cover the same six fields.
 */
package screenrecord;

public final class RecordConfig {
    public final RecordResolution resolution;
    public final RecordBitrate bitrate;
    public final RecordAudioSource audioSource;
    public final boolean recordAudio;
    public final RecordFrameRate frameRate;
    public final RecordCountdown countdown;

    /**
     * Stores the arguments as given with no null check; hashCode later calls hashCode on the five
     * object fields, so a null there throws when the config is hashed.
     */
    public RecordConfig(RecordResolution resolution, RecordBitrate bitrate, RecordAudioSource audioSource,
                         boolean z, RecordFrameRate frameRate, RecordCountdown countdown) {
        this.resolution = resolution;
        this.bitrate = bitrate;
        this.audioSource = audioSource;
        this.recordAudio = z;
        this.frameRate = frameRate;
        this.countdown = countdown;
    }

    // Each set bit in i keeps the matching field of recordConfig instead of the given value.
    public static RecordConfig copy(RecordConfig recordConfig, RecordResolution newResolution, RecordBitrate newBitrate,
                                 RecordAudioSource newAudioSource, boolean z, RecordFrameRate newFrameRate,
                                 RecordCountdown newCountdown, int i) {

        // Example: mask 17 (1 plus 16) keeps the old resolution and frame rate and takes the other
        // four from the arguments; mask 0 takes all six new values, mask 63 returns a copy equal
        // to recordConfig.
        RecordResolution resolution = (i & 1) != 0 ? recordConfig.resolution : newResolution;
        RecordBitrate bitrate = (i & 2) != 0 ? recordConfig.bitrate : newBitrate;
        RecordAudioSource audioSource = (i & 4) != 0 ? recordConfig.audioSource : newAudioSource;
        boolean recordAudio = (i & 8) != 0 ? recordConfig.recordAudio : z;
        RecordFrameRate frameRate = (i & 16) != 0 ? recordConfig.frameRate : newFrameRate;
        RecordCountdown countdown = (i & 32) != 0 ? recordConfig.countdown : newCountdown;

        return new RecordConfig(resolution, bitrate, audioSource, recordAudio, frameRate, countdown);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordConfig)) {
            return false;
        }
        RecordConfig recordConfig = (RecordConfig) obj;
        // Object fields are compared by reference with !=, not with equals.
        if (this.resolution != recordConfig.resolution) {
            return false;
        }
        if (this.bitrate != recordConfig.bitrate) {
            return false;
        }
        if (this.audioSource != recordConfig.audioSource) {
            return false;
        }
        if (this.recordAudio != recordConfig.recordAudio) {
            return false;
        }
        if (this.frameRate != recordConfig.frameRate) {
            return false;
        }
        if (this.countdown != recordConfig.countdown) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in declaration order: resolution times 31 plus bitrate,
        // times 31 plus audioSource, and so on, ending with times 31 plus countdown; matching
        // references give matching hashes, so it agrees with equals.
        return this.countdown.hashCode() + 
               (this.frameRate.hashCode() + 
               (Boolean.hashCode(this.recordAudio) + 
               (this.audioSource.hashCode() + 
               (this.bitrate.hashCode() + this.resolution.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The printed name is Amvi1ScreenRecordConfig rather than RecordConfig, so logs show that
        // name.
        return "Amvi1ScreenRecordConfig(resolution=" + this.resolution + ", bitrate=" + this.bitrate 
                + ", audioSource=" + this.audioSource + ", recordAudio=" + this.recordAudio 
                + ", frameRate=" + this.frameRate + ", countdown=" + this.countdown + ")";
    }
}

// Stand-in name for androidx.media3.common.audio.AudioProcessor (R8-renamed): extends the real
// interface, so its AudioFormat, UnhandledAudioFormatException and EMPTY_BUFFER are the real ones.
// The files implement the newer Media3 forms flush(StreamMetadata) (AudioBuffer here) and
// getDurationUs(long); the real flush() and getDurationAfterProcessorApplied(long) hand on to them.
package unnamed;

public interface AudioProcessor extends androidx.media3.common.audio.AudioProcessor {
    /** AudioProcessor.flush(StreamMetadata) (Media3 after 1.8). */
    void flush(AudioBuffer streamMetadata);

    /** AudioProcessor.getDurationAfterProcessorApplied(durationUs). */
    default long getDurationUs(long durationUs) {
        return durationUs;
    }

    @Override
    default void flush() {
        flush(AudioBuffer.DEFAULT);
    }

    @Override
    default long getDurationAfterProcessorApplied(long durationUs) {
        return getDurationUs(durationUs);
    }
}

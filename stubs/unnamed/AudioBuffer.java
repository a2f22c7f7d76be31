// Stand-in for androidx.media3.common.audio.AudioProcessor.StreamMetadata (Media3 after 1.8; the
// served 1.8.0 has no such class): the stream position an audio processor is flushed at.
package unnamed;

public final class AudioBuffer {
    public static final AudioBuffer DEFAULT = new AudioBuffer(0L);
    /** StreamMetadata.positionOffsetUs. */
    public final long positionOffsetUs;

    public AudioBuffer(long positionOffsetUs) {
        this.positionOffsetUs = positionOffsetUs;
    }
}

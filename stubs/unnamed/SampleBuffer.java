// Stand-in name for the sample storage of media3's Sonic (androidx.media3.common.audio.Sonic, R8-
// renamed; Sonic is package-private in media3, so this does the work itself). Holds the input
// frames (write, moveTail, ensureCapacity) and the output frames (read, array) of one SonicState,
// as floats; 16-bit PCM is converted on the way in and out.
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleBuffer {
    private final int channels;
    private final boolean floatSamples;
    /** Input samples (interleaved); inputLength of them are valid. */
    float[] input = new float[0];
    int inputLength;
    /** Output samples (interleaved), pending frames at the start. */
    float[] output = new float[0];

    public SampleBuffer(int channels, boolean floatSamples) {
        this.channels = channels;
        this.floatSamples = floatSamples;
    }

    /** Bytes per sample: 4 for float PCM, 2 for 16-bit PCM. */
    public int getSampleSize() {
        return floatSamples ? 4 : 2;
    }

    /** Makes room for that many more input frames. */
    public void ensureCapacity(int frames) {
        int needed = inputLength + frames * channels;
        if (input.length < needed) {
            input = Arrays.copyOf(input, Math.max(needed, input.length * 2));
        }
    }

    /** Appends the buffer's next bytes (a whole number of frames) to the input. */
    public void write(int bytes, ByteBuffer buffer) {
        int samples = bytes / getSampleSize();
        ensureCapacity((samples + channels - 1) / channels);
        if (floatSamples) {
            for (int i = 0; i < samples; i++) {
                input[inputLength++] = buffer.getFloat();
            }
        } else {
            for (int i = 0; i < samples; i++) {
                input[inputLength++] = buffer.getShort() / 32768f;
            }
        }
    }

    /** Sets count frames of silence after the first offset input samples (the end-of-stream padding). */
    public void moveTail(int offset, int count) {
        int end = offset + count * channels;
        if (input.length < end) {
            input = Arrays.copyOf(input, end);
        }
        Arrays.fill(input, offset, end, 0f);
        inputLength = end;
    }

    /** Writes the first frames output frames into the buffer (the caller shifts the rest down). */
    public void read(int frames, ByteBuffer buffer) {
        int samples = frames * channels;
        if (floatSamples) {
            for (int i = 0; i < samples; i++) {
                buffer.putFloat(output[i]);
            }
        } else {
            for (int i = 0; i < samples; i++) {
                float v = Math.max(-1f, Math.min(1f, output[i]));
                buffer.putShort((short) Math.round(v * 32767f));
            }
        }
    }

    /** The output samples (pending frames first). */
    public float[] array() {
        return output;
    }

    void ensureOutput(int samples) {
        if (output.length < samples) {
            output = Arrays.copyOf(output, Math.max(samples, output.length * 2));
        }
    }

    /** Drops every input sample. */
    public void flush() {
        inputLength = 0;
    }
}

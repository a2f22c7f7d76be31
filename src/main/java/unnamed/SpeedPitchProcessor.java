/*
 * Audio processor that changes playback speed and pitch by passing PCM bytes through a SonicState
 * stretcher. configure records the formats, and flush, when the processor is active, builds a new
 * stretcher or clears the existing one. queueInput pushes frames in, and getOutput drains
 * processed frames into a reusable direct buffer. queueEndOfStream processes the tail so that
 * isEnded can report when all output has drained. inputBytes and outputBytes keep the totals that
 * getDurationUs uses to map input time to output time.
 */
package unnamed;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SpeedPitchProcessor implements AudioProcessor {
    /**
     * These formats are latched at the last active flush. configure sets only inputFormat and
     * outputFormat, which take effect here at the next flush.
     */
    public AudioFormat activeInputFormat;
    public AudioFormat activeOutputFormat;
    /**
     * Set by configure so that the next active flush builds a new stretcher instead of clearing
     * the old one.
     */
    public boolean formatPending;
    public SonicState stretcher;
    public float speed;
    public float pitch;
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;
    public long inputBytes;
    public long outputBytes;
    public boolean ended;

    @Override
    public final AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        int i = audioFormat.encoding;
        // Only encodings 2 and 4 are accepted; any other encoding throws
        // UnhandledAudioFormatException. At flush, whether the encoding is 4 is passed to
        // SonicState as a boolean.
        if (i != 2 && i != 4) {
            throw new UnhandledAudioFormatException(audioFormat);
        }
        int i2 = audioFormat.sampleRate;
        this.inputFormat = audioFormat;
        // The output keeps the input's sample rate, channel count and encoding.
        AudioFormat audioFormat2 = new AudioFormat(i2, audioFormat.channelCount, i);
        this.outputFormat = audioFormat2;
        this.formatPending = true;
        return audioFormat2;
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        if (!byteBuffer.hasRemaining()) {
            return;
        }
        // A stretcher is required here, and one exists only after an active flush. An empty buffer
        // returns before the stretcher is touched.
        SonicState sonicState = this.stretcher;
        int length = byteBuffer.remaining();
        this.inputBytes += (long) length;
        int remaining = byteBuffer.remaining();
        int channels = sonicState.channels;
        SampleBuffer sampleBuffer = sonicState.samples;
        // Counts whole frames in the buffer. For example, 4096 bytes of 2-byte samples in stereo
        // give 4096 / (2 × 2) = 1024 frames.
        int frameCount = remaining / (sampleBuffer.getSampleSize() * channels);
        sampleBuffer.ensureCapacity(frameCount);
        sampleBuffer.write(remaining, byteBuffer);
        sonicState.inputFrames += frameCount;
        sonicState.processFrames();
    }

    @Override
    public final void queueEndOfStream() {
        SonicState sonicState = this.stretcher;
        if (sonicState != null) {
            int inputFrames = sonicState.inputFrames;
            float speed = sonicState.speed;
            float pitch = sonicState.pitch;
            double rate = sonicState.rate * pitch;
            int lastPeriod = sonicState.lastPeriod;
            // Estimates the total number of output frames. For example, 1000 input frames,
            // lastPeriod 0, speed 2, pitch 1, rate 1, no fractional or carry frames and 100
            // pending frames give 100 + (int)(500 + 0.5) = 600.
            int expectedFrames = sonicState.pendingFrames + (int) (((double) (inputFrames - lastPeriod) / (speed / pitch) + lastPeriod + sonicState.fractional + sonicState.carryFrames) / rate + 0.5);
            sonicState.fractional = 0.0d;
            SampleBuffer sampleBuffer = sonicState.samples;
            // Adds twice overlapFrames to the input before the final processFrames. The cap below
            // trims pendingFrames back to the estimate if this produced more frames than expected.
            int padding = sonicState.overlapFrames * 2;
            sampleBuffer.ensureCapacity(padding + inputFrames);
            sampleBuffer.moveTail(inputFrames * sonicState.channels, padding);
            sonicState.inputFrames = padding + sonicState.inputFrames;
            sonicState.processFrames();
            if (sonicState.pendingFrames > expectedFrames) {
                sonicState.pendingFrames = Math.max(expectedFrames, 0);
            }
            // Input counters are reset so that later input starts with an empty stretcher input.
            sonicState.inputFrames = 0;
            sonicState.lastPeriod = 0;
            sonicState.carryFrames = 0;
        }
        this.ended = true;
    }

    @Override
    public final ByteBuffer getOutput() {
        SonicState sonicState = this.stretcher;
        if (sonicState != null) {
            SampleBuffer sampleBuffer = sonicState.samples;
            int channels = sonicState.channels;
            Checks.checkState(sonicState.pendingFrames >= 0);
            int frameValues = sonicState.pendingFrames * channels;
            // Byte size of all pending output: frames × channels × sample size.
            int outputSize = sampleBuffer.getSampleSize() * frameValues;
            if (outputSize > 0) {
                // The inputBuffer field is the reusable storage for output. It is replaced by a
                // direct buffer in native byte order only when it is too small, so later calls of
                // the same size allocate nothing.
                if (this.inputBuffer.capacity() < outputSize) {
                    this.inputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                } else {
                    ((Buffer) this.inputBuffer).clear();
                }
                ByteBuffer byteBuffer = this.inputBuffer;
                Checks.checkState(sonicState.pendingFrames >= 0);
                // After clear, the buffer holds at least outputSize bytes, so every pending frame
                // is read in this call.
                int frames = Math.min(byteBuffer.remaining() / (sampleBuffer.getSampleSize() * channels), sonicState.pendingFrames);
                sampleBuffer.read(frames, byteBuffer);
                sonicState.pendingFrames -= frames;
                // Shift the remaining output samples to the start of the array.
                System.arraycopy(sampleBuffer.array(), frames * channels, sampleBuffer.array(), 0, sonicState.pendingFrames * channels);
                ((Buffer) this.inputBuffer).flip();
                // outputBytes grows by the bytes handed out; getDurationUs relies on this total.
                this.outputBytes += (long) outputSize;
                this.outputBuffer = this.inputBuffer;
            }
        }
        ByteBuffer output = this.outputBuffer;
        // Each output is handed out once. The next call returns EMPTY_BUFFER unless new frames
        // were produced.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return output;
    }

    @Override
    public final boolean isEnded() {
        // Reports ended only after queueEndOfStream, and only once no pending output bytes remain
        // in the stretcher.
        if (this.ended) {
            SonicState sonicState = this.stretcher;
            if (sonicState != null) {
                Checks.checkState(sonicState.pendingFrames >= 0);
                int frameValues = sonicState.pendingFrames * sonicState.channels;
                if (sonicState.samples.getSampleSize() * frameValues != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void flush(AudioBuffer audioBuffer) {
        // An inactive processor leaves the stretcher alone. The output buffer, byte counters and
        // ended flag are reset in either case.
        if (isActive()) {
            AudioFormat audioFormat = this.inputFormat;
            this.activeInputFormat = audioFormat;
            AudioFormat audioFormat2 = this.outputFormat;
            this.activeOutputFormat = audioFormat2;
            if (this.formatPending) {
                // The stretcher is built from the latched formats and the current speed and pitch.
                this.stretcher = new SonicState(audioFormat.sampleRate, audioFormat.channelCount, this.speed, this.pitch, audioFormat2.sampleRate, audioFormat.encoding == 4);
            } else {
                SonicState sonicState = this.stretcher;
                if (sonicState != null) {
                    // The existing stretcher is kept, but every position and counter is zeroed and
                    // its samples are flushed, which discards any buffered audio.
                    sonicState.inputFrames = 0;
                    sonicState.pendingFrames = 0;
                    sonicState.carryFrames = 0;
                    sonicState.outputFrames = 0;
                    sonicState.cursor = 0;
                    sonicState.lastPeriod = 0;
                    sonicState.gap = 0;
                    sonicState.fractional = 0.0d;
                    sonicState.samples.flush();
                }
            }
        }
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    @Override
    public final void reset() {
        // Restores neutral speed and pitch, unset formats and no stretcher. configure and an
        // active flush are needed again before any input can be queued.
        this.speed = 1.0f;
        this.pitch = 1.0f;
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.activeInputFormat = audioFormat;
        this.activeOutputFormat = audioFormat;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        this.inputBuffer = byteBuffer;
        this.formatPending = false;
        this.stretcher = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    @Override
    public final long getDurationUs(long j) {
        // Until 1024 output bytes exist, the duration is simply divided by speed. For example,
        // 1,000,000 µs at speed 2 gives 500,000.
        if (this.outputBytes < 1024L) {
            return (long) ((double) j / this.speed);
        }
        long inputBytes = this.inputBytes;
        SonicState sonicState = this.stretcher;
        int frameValues = sonicState.inputFrames * sonicState.channels;
        // Input bytes that have actually been processed, excluding frames still waiting in the
        // stretcher's input.
        long processedBytes = inputBytes - sonicState.samples.getSampleSize() * frameValues;
        int outputRate = this.activeOutputFormat.sampleRate;
        int inputRate = this.activeInputFormat.sampleRate;
        long outputBytes = this.outputBytes;
        // Scales j by output bytes against processed bytes, rounding down. When the sample rates
        // differ, both sides are also weighted by the input and output rates.
        return outputRate == inputRate ? ScaleMath.multiplyAndDivide(j, outputBytes, processedBytes, RoundingMode.DOWN) : ScaleMath.multiplyAndDivide(j, outputBytes * inputRate, processedBytes * outputRate, RoundingMode.DOWN);
    }

    @Override
    public final boolean isActive() {
        // Inactive when the output rate is -1, or when speed and pitch are both within 1e-4 of 1
        // and the rates match, so near-neutral settings bypass stretching.
        return (this.outputFormat.sampleRate == -1 || (Math.abs(this.speed - 1.0f) < 1.0E-4f && Math.abs(this.pitch - 1.0f) < 1.0E-4f && this.outputFormat.sampleRate == this.inputFormat.sampleRate)) ? false : true;
    }
}

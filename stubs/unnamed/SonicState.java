// Stand-in name for media3's Sonic (androidx.media3.common.audio.Sonic, R8-renamed; package-private
// in media3, so this does the work itself): changes speed by skipping or repeating pitch periods
// (found by average magnitude difference) with overlap-add, and the pitch/rate by resampling.
// Field names are the files': lastPeriod = input still to copy unchanged, carryFrames = frames in
// the pitch buffer, fractional = accumulated speed rounding, outputFrames = previous period,
// cursor/gap = old/new rate positions of the resampler.
package unnamed;

import java.util.Arrays;

/**
 * The processing follows media3's Sonic in its steps, but the pitch search does less: media3's
 * Sonic, for input rates above 4000 Hz, first searches a downsampled copy of the input and then
 * refines around that coarse period, and it can keep the previous period when that one matches
 * better. Here findPitchPeriod tries every period from minPeriod to maxPeriod on the full-rate sum
 * of the channels. The period with the lowest difference per frame wins, and the previous choice
 * is not weighed.
 */
public final class SonicState {
    public final int channels;
    public final SampleBuffer samples;
    public final float speed;
    public final float pitch;
    public final double rate;
    public final int overlapFrames;
    public int inputFrames;
    public int pendingFrames;
    public int carryFrames;
    public int outputFrames;
    public int cursor;
    public int lastPeriod;
    public int gap;
    public double fractional;
    private final int inputRate;
    private final int minPeriod;
    private final int maxPeriod;
    private final int maxRequired;
    private float[] pitchBuffer = new float[0];

    public SonicState(int inputRate, int channels, float speed, float pitch, int outputRate, boolean floatSamples) {
        this.inputRate = inputRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        this.rate = (double) inputRate / outputRate;
        this.minPeriod = inputRate / 400;
        this.maxPeriod = inputRate / 65;
        this.maxRequired = 2 * maxPeriod;
        this.overlapFrames = maxPeriod;
        this.samples = new SampleBuffer(channels, floatSamples);
    }

    /** Turns the queued input into output frames (pendingFrames grows). */
    public void processFrames() {
        samples.inputLength = inputFrames * channels;
        int originalOutput = pendingFrames;
        double s = speed / pitch;
        float r = (float) (rate * pitch);
        if (s > 1.00001 || s < 0.99999) {
            changeSpeed(s);
        } else {
            appendOutput(samples.input, 0, inputFrames);
            inputFrames = 0;
            samples.inputLength = 0;
        }
        if (r != 1.0f) {
            adjustRate(r, originalOutput);
        }
    }

    private void appendOutput(float[] source, int frameOffset, int frames) {
        samples.ensureOutput((pendingFrames + frames) * channels);
        System.arraycopy(source, frameOffset * channels, samples.output, pendingFrames * channels, frames * channels);
        pendingFrames += frames;
    }

    private void changeSpeed(double s) {
        if (inputFrames < maxRequired) {
            return;
        }
        int pos = 0;
        do {
            if (lastPeriod > 0) {
                int n = Math.min(maxRequired, lastPeriod);
                appendOutput(samples.input, pos, n);
                lastPeriod -= n;
                pos += n;
            } else {
                int period = findPitchPeriod(pos);
                if (s > 1.0) {
                    pos += period + skipPitchPeriod(pos, s, period);
                } else {
                    pos += insertPitchPeriod(pos, s, period);
                }
            }
        } while (pos + maxRequired <= inputFrames);
        int left = inputFrames - pos;
        System.arraycopy(samples.input, pos * channels, samples.input, 0, left * channels);
        inputFrames = left;
        samples.inputLength = left * channels;
    }

    private int skipPitchPeriod(int pos, double s, int period) {
        int newFrames;
        if (s >= 2.0) {
            double exact = period / (s - 1.0) + fractional;
            newFrames = (int) Math.round(exact);
            fractional = exact - newFrames;
        } else {
            newFrames = period;
            double exact = period * (2.0 - s) / (s - 1.0) + fractional;
            lastPeriod = (int) Math.round(exact);
            fractional = exact - lastPeriod;
        }
        samples.ensureOutput((pendingFrames + newFrames) * channels);
        overlapAdd(newFrames, pendingFrames, pos, pos + period);
        pendingFrames += newFrames;
        return newFrames;
    }

    private int insertPitchPeriod(int pos, double s, int period) {
        int newFrames;
        if (s < 0.5) {
            double exact = period * s / (1.0 - s) + fractional;
            newFrames = (int) Math.round(exact);
            fractional = exact - newFrames;
        } else {
            newFrames = period;
            double exact = period * (2.0 * s - 1.0) / (1.0 - s) + fractional;
            lastPeriod = (int) Math.round(exact);
            fractional = exact - lastPeriod;
        }
        samples.ensureOutput((pendingFrames + period + newFrames) * channels);
        System.arraycopy(samples.input, pos * channels, samples.output, pendingFrames * channels, period * channels);
        overlapAdd(newFrames, pendingFrames + period, pos + period, pos);
        pendingFrames += period + newFrames;
        return newFrames;
    }

    /** Output frames fade from the input at rampDown to the input at rampUp. */
    private void overlapAdd(int frames, int outFrame, int rampDown, int rampUp) {
        float[] in = samples.input;
        float[] out = samples.output;
        for (int c = 0; c < channels; c++) {
            for (int t = 0; t < frames; t++) {
                float down = in[(rampDown + t) * channels + c];
                float up = in[(rampUp + t) * channels + c];
                out[(outFrame + t) * channels + c] = (down * (frames - t) + up * t) / frames;
            }
        }
    }

    /** The pitch period at pos by average magnitude difference over the mono mix. */
    private int findPitchPeriod(int pos) {
        int best = maxPeriod;
        double bestDiff = Double.MAX_VALUE;
        float[] in = samples.input;
        for (int period = Math.max(1, minPeriod); period <= maxPeriod; period++) {
            double diff = 0;
            for (int i = 0; i < period; i++) {
                float a = 0;
                float b = 0;
                for (int c = 0; c < channels; c++) {
                    a += in[(pos + i) * channels + c];
                    b += in[(pos + period + i) * channels + c];
                }
                diff += Math.abs(a - b);
            }
            if (diff * best < bestDiff * period) {
                bestDiff = diff;
                best = period;
            }
        }
        outputFrames = best;
        return best;
    }

    /** Resamples the output added since originalOutput by rate r (linear interpolation). */
    private void adjustRate(float r, int originalOutput) {
        if (pendingFrames == originalOutput) {
            return;
        }
        int newRate = (int) (inputRate / r);
        int oldRate = inputRate;
        while (newRate > 16384 || oldRate > 16384) {
            newRate /= 2;
            oldRate /= 2;
        }
        int added = pendingFrames - originalOutput;
        if (pitchBuffer.length < (carryFrames + added) * channels) {
            pitchBuffer = Arrays.copyOf(pitchBuffer, (carryFrames + added) * channels * 2);
        }
        System.arraycopy(samples.output, originalOutput * channels, pitchBuffer, carryFrames * channels, added * channels);
        carryFrames += added;
        pendingFrames = originalOutput;
        int pos;
        for (pos = 0; pos < carryFrames - 1; pos++) {
            while ((long) (cursor + 1) * newRate > (long) gap * oldRate) {
                samples.ensureOutput((pendingFrames + 1) * channels);
                long position = (long) gap * oldRate;
                long left = (long) cursor * newRate;
                long right = (long) (cursor + 1) * newRate;
                long ratio = right - position;
                long width = right - left;
                for (int c = 0; c < channels; c++) {
                    float a = pitchBuffer[pos * channels + c];
                    float b = pitchBuffer[(pos + 1) * channels + c];
                    samples.output[pendingFrames * channels + c] = (ratio * a + (width - ratio) * b) / width;
                }
                pendingFrames++;
                gap++;
            }
            cursor++;
            if (cursor == oldRate) {
                cursor = 0;
                gap = 0;
            }
        }
        if (pos > 0) {
            System.arraycopy(pitchBuffer, pos * channels, pitchBuffer, 0, (carryFrames - pos) * channels);
            carryFrames -= pos;
        }
    }
}

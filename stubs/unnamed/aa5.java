// Stand-in name for androidx.media3.exoplayer.SeekParameters (R8-renamed). SeekParameters is final,
// so this wraps a real one (field real) and exposes its fields under R8's letters.
package unnamed;

import androidx.media3.exoplayer.SeekParameters;

public final class aa5 {
    /** SeekParameters.DEFAULT. */
    public static final aa5 DEFAULT = new aa5(SeekParameters.DEFAULT);

    public final SeekParameters real;
    /** SeekParameters.toleranceBeforeUs. */
    public final long a;
    /** SeekParameters.toleranceAfterUs. */
    public final long b;

    public aa5(SeekParameters real) {
        this.real = real;
        this.a = real.toleranceBeforeUs;
        this.b = real.toleranceAfterUs;
    }
}

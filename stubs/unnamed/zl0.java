// Stand-in name for androidx.media3.common.text.CueGroup (R8-renamed; also CaptionGroup). CueGroup is final, so this
// wraps a real one (field real); a is its cue list, as Cue stand-ins (yl0).
package unnamed;

import androidx.media3.common.text.CueGroup;

public final class zl0 {
    public final CueGroup real;
    /** CueGroup.cues. */
    public final vf2 a;
    /** CueGroup.presentationTimeUs. */
    public final long b;
    /** CueGroup.cues (readable spelling). */
    public final vf2 cues;

    public zl0(CueGroup real) {
        this.real = real;
        this.a = vf2.copyOf(yl0.wrapAll(real.cues));
        this.b = real.presentationTimeUs;
        this.cues = this.a;
    }
}

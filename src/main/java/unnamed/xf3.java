package unnamed;

import kotlin.Unit;

/**
 * Restart lambda (R8-merged, kind) of ComposeUiHelper.SubtitleSettings (kind 21; the other kinds are shown by no file): runs it again with the same arguments when its scope recomposes.
 */
public final class xf3 implements SuspendFunction2 {
    public final java.util.List subtitleTracks;
    public final ip3 modifier;
    public final int changed;
    public final int kind;

    public xf3(java.util.List subtitleTracks, ip3 modifier, int changed, int kind) {
        this.subtitleTracks = subtitleTracks;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        if (this.kind != 21) {
            throw new IllegalStateException("xf3 kind " + this.kind + " is not filled");
        }
        ComposeUiHelper.SubtitleSettings(this.subtitleTracks, this.modifier, ty1.of(composer), lh3.e0(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Re-runs ComposeUiHelper.PlayerOverlay with the engine, modifier, both flags and the defaults
 * mask stored at construction. The caller's changed argument is not used; the stored changed mask
 * is used instead.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart lambda of ComposeUiHelper.PlayerOverlay: runs it again with the same arguments when its scope recomposes.
 */
public final class yu3 implements SuspendFunction2 {
    public final tv.own.owntv.player.LivePreviewEngine engine;
    public final ip3 modifier;
    public final boolean showLoading;
    public final boolean isBuffering;
    /**
     * The changed mask captured at construction. Each re-run uses this stored value rather than
     * the one passed to o.
     */
    public final int changed;
    public final int defaults;

    public yu3(tv.own.owntv.player.LivePreviewEngine engine, ip3 modifier, boolean showLoading, boolean isBuffering,
            int changed, int defaults) {
        this.engine = engine;
        this.modifier = modifier;
        this.showLoading = showLoading;
        this.isBuffering = isBuffering;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The low bit is set before the mask goes to lh3.e0: a stored 6 becomes 7, while an odd
        // mask such as 5 stays 5.
        ComposeUiHelper.PlayerOverlay(this.engine, this.modifier, this.showLoading, this.isBuffering, ty1.of(composer),
                lh3.e0(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

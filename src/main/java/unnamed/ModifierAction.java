/*
 * Acts as a two-argument callback that passes the stored request, the enabled flag, the first
 * argument as ty1 and the stored changed flags, with bit 1 set and then passed through
 * updateChangedFlags, to one of two functions. Variant 0 calls showRequest and any other variant
 * calls showRequestDetails; both branches return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ModifierAction implements SuspendFunction2 {
    public final int variant;
    public final CacheRequest request;
    public final boolean enabled;
    public final int changed;

    /**
     * The arguments arrive as (request, enabled, changed, variant), so variant is taken from the
     * last one.
     */
    public ModifierAction(CacheRequest cacheRequest, boolean z, int i, int i2) {
        this.variant = i2;
        this.request = cacheRequest;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        boolean enabled = this.enabled;
        CacheRequest playbackRecorder = this.request;
        ty1 composer = (ty1) obj;
        switch (variant) {
            case 0:
                ComposeUtils.showRequest(playbackRecorder, enabled, composer, ColorConv.updateChangedFlags(changed | 1));
                return unit;
            default:
                ComposeUtils.showRequestDetails(playbackRecorder, enabled, composer, ColorConv.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}

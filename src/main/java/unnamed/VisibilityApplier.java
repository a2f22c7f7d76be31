/*
 * Forwards each two-argument call to VisibilityHelper.applyVisibility with the stored enabled
 * flag, visible flag and ViewConfig, the first argument cast to ty1, and lh3.e0(385). It returns
 * Unit and holds no state beyond the values set in the constructor.
 */
package unnamed;

import kotlin.Unit;

public final class VisibilityApplier implements SuspendFunction2 {
    public final int variant;
    public final boolean enabled;
    public final ViewConfig config;
    public final boolean visible;

    @Override // unnamed.SuspendFunction2
    public final Object o(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ViewConfig viewConfig = this.config;
        boolean z = this.visible;
        boolean z2 = this.enabled;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                VisibilityHelper.applyVisibility(z2, z, viewConfig, (ty1) obj, lh3.e0(385));
                return unit;
            default:
                VisibilityHelper.applyVisibility(z2, z, viewConfig, (ty1) obj, lh3.e0(385));
                return unit;
        }
    }

    /**
     * enabled comes first and visible second here, the same order in which applyVisibility
     * receives them.
     */
    public VisibilityApplier(boolean z, boolean z2, ViewConfig viewConfig, int i, int i2) {
        this.variant = i2;
        this.enabled = z;
        this.visible = z2;
        this.config = viewConfig;
    }
}

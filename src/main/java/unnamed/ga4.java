/*
 * Re-runs ComposeUiHelper.Dialog with the five arguments it captured, the composer wrapped by
 * ty1.of, and its stored changed and defaults flags.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart lambda of ComposeUiHelper.Dialog: runs the dialog again with the same arguments when its
 * scope recomposes.
 */
public final class ga4 implements SuspendFunction2 {
    public final ActionHandler source;
    public final boolean canPollForAnimation;
    public final boolean canConditionallyDismiss;
    public final float screenWidthFraction;
    public final od0 content;
    public final int changed;
    public final int defaults;

    public ga4(ActionHandler source, boolean canPollForAnimation, boolean canConditionallyDismiss,
            float screenWidthFraction, od0 content, int changed, int defaults) {
        this.source = source;
        this.canPollForAnimation = canPollForAnimation;
        this.canConditionallyDismiss = canConditionallyDismiss;
        this.screenWidthFraction = screenWidthFraction;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // changed | 1 sets bit 0 of the stored flags before they pass through lh3.e0, and defaults
        // goes through unchanged.
        ComposeUiHelper.Dialog(this.source, this.canPollForAnimation, this.canConditionallyDismiss,
                this.screenWidthFraction, this.content, ty1.of(composer), lh3.e0(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.more.MoreComposables;

/**
 * Restart lambda (R8-merged, kind = which function) of MoreComposables.FavoritesSection (0) and
 * HistorySection (1): runs the section again with the same arguments when its scope recomposes.
 */
public final class MoreScreenAction implements SuspendFunction2 {
    public final ActionHandler onNavigate;
    public final ActionHandler onOpen;
    public final ActionHandler onClear;
    public final ip3 modifier;
    public final int changed;
    public final int kind;

    public MoreScreenAction(ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, int changed, int kind) {
        this.onNavigate = onNavigate;
        this.onOpen = onOpen;
        this.onClear = onClear;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        int flags = lh3.e0(this.changed | 1);
        if (this.kind == 0) {
            MoreComposables.FavoritesSection(this.onNavigate, this.onOpen, this.onClear, this.modifier, ty1.of(composer), flags);
        } else {
            MoreComposables.HistorySection(this.onNavigate, this.onOpen, this.onClear, this.modifier, ty1.of(composer), flags);
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.more.MoreComposables;

/**
 * Restart lambda of MoreComposables.MoreScreen. R8 gave each of its five exits (root and the four
 * sub-pages, codes 0-4) its own slot; all run the screen again with the same arguments and the view
 * model that the first run resolved.
 */
public final class MoreScreenUpdateAction implements SuspendFunction2 {
    public final ActionHandler onNavigate;
    public final ActionHandler onOpen;
    public final ActionHandler onClear;
    public final ip3 modifier;
    public final MoreViewModel viewModel;
    public final int changed;
    public final int code;

    public MoreScreenUpdateAction(ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, MoreViewModel viewModel, int changed, int code) {
        this.onNavigate = onNavigate;
        this.onOpen = onOpen;
        this.onClear = onClear;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.changed = changed;
        this.code = code;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        MoreComposables.MoreScreen(this.onNavigate, this.onOpen, this.onClear, this.modifier, this.viewModel, ty1.of(composer), lh3.e0(this.changed | 1));
        return Unit.INSTANCE;
    }
}

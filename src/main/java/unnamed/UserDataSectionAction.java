/*
 * Calls MoreComposables.UserDataSection again with the eight values captured at construction,
 * adding the composer passed to o and the stored changed flags with their lowest bit set; o always
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.more.MoreComposables;

/**
 * Restart lambda of MoreComposables.UserDataSection, holding the view model and repository that the
 * first run resolved.
 */
public final class UserDataSectionAction implements SuspendFunction2 {
    public final FilterKind kind;
    public final int titleRes;
    public final ActionHandler onNavigate;
    public final ActionHandler onOpen;
    public final ActionHandler onClear;
    public final ip3 modifier;
    public final MoreViewModel viewModel;
    public final StreamRepository repository;
    /**
     * Flags that o ORs with 1 and hands through lh3.e0 on every call, so a value of 4 is passed on
     * as 5.
     */
    public final int changed;

    public UserDataSectionAction(FilterKind kind, int titleRes, ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, MoreViewModel viewModel, StreamRepository repository, int changed) {
        this.kind = kind;
        this.titleRes = titleRes;
        this.onNavigate = onNavigate;
        this.onOpen = onOpen;
        this.onClear = onClear;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.repository = repository;
        this.changed = changed;
    }

    /**
     * The second argument must be an Integer or the cast throws ClassCastException; its value is
     * otherwise ignored.
     */
    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        MoreComposables.UserDataSection(this.kind, this.titleRes, this.onNavigate, this.onOpen, this.onClear, this.modifier,
                this.viewModel, this.repository, ty1.of(composer), lh3.e0(this.changed | 1));
        return Unit.INSTANCE;
    }
}

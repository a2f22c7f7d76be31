/*
 * Captures the arguments of one ButtonHelpers.itemSelector call and replays that call, returning
 * Unit, when o runs with a composer.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

public final class ItemContentLambda implements SuspendFunction2 {
    public final List items;
    /**
     * Passed through to itemSelector unchanged; no range check is made here.
     */
    public final int selectedIndex;
    public final CoroutineResumer onItemClick;
    public final ActionHandler onSelection;
    public final ip3 modifier;
    public final hr2 colors;
    public final float elevation;
    public final boolean enabled;
    public final int flags;
    public final int changedFlags;

    public ItemContentLambda(List items, int selectedIndex, CoroutineResumer onItemClick, ActionHandler onSelection, ip3 modifier, hr2 colors, float elevation, boolean enabled, int flags, int changedFlags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onItemClick = onItemClick;
        this.onSelection = onSelection;
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.enabled = enabled;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object o(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // changed is only cast to Integer, which throws ClassCastException for another type.
        // composer must be a ty1. flags is ORed with 1 before lh3.e0, while changedFlags is passed
        // unchanged.
        ButtonHelpers.itemSelector(this.items, this.selectedIndex, this.onItemClick, this.onSelection, this.modifier, this.colors, this.elevation, this.enabled, (ty1) composer, lh3.e0(this.flags | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}

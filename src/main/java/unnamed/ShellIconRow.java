/*
 * Deferred call that draws one icon card again with the stored arguments when the composer invokes
 * it with a composer and an integer. The integer is only cast and then ignored. The stored changed
 * bits, with bit 1 set, go through ColorConv.mergeFlags and are passed on with the stored title,
 * subtitle, icon, count, flags, click handler and modifier.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.shell.components.ShellComponents;
import tv.own.owntv.ui.components.OwnTVIcon;

public final class ShellIconRow implements SuspendFunction2 {
    public final String title;
    public final String subtitle;
    public final OwnTVIcon icon;
    public final int itemCount;
    public final boolean subscriptionActive;
    public final boolean selected;
    public final ActionHandler onClick;
    public final ip3 modifier;
    public final int changed;

    public ShellIconRow(String title, String subtitle, OwnTVIcon icon, int itemCount, boolean subscriptionActive, boolean selected, ActionHandler onClick, ip3 modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.itemCount = itemCount;
        this.subscriptionActive = subscriptionActive;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ty1 composer = (ty1) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set whatever the stored value; for example, stored 6 becomes 7 before merging.
        int flags = ColorConv.mergeFlags(this.changed | 1);
        ShellComponents.iconCard(this.title, this.subtitle, this.icon, this.itemCount, this.subscriptionActive, this.selected, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}

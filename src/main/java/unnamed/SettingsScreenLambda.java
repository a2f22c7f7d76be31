/*
 * Holds the arguments for one settingsRow call and replays them when invoked with a composer, so
 * the row can be drawn again with the same title, numbers, draw spec, parser and handlers. The
 * second invoke argument is ignored and Unit is returned.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.settings.SettingsRowsKt;

public final class SettingsScreenLambda implements SuspendFunction2 {
    public final ActionHandler $onClick;
    public final ActionHandler $onLongClick;
    public final int $padding;
    public final CoroutineResumer $parser;
    public final DrawFunction $spec;
    public final int $spacing;
    public final String $title;
    public final int $value;
    public final int $weight;
    /**
     * Passed through adjustFlags on every call, never used as is.
     */
    public final int $$changed;

    public SettingsScreenLambda(String title, int weight, int value, int padding, int spacing, DrawFunction spec, CoroutineResumer parser, ActionHandler onClick, ActionHandler onLongClick, int changed) {
        this.$title = title;
        this.$weight = weight;
        this.$value = value;
        this.$padding = padding;
        this.$spacing = spacing;
        this.$spec = spec;
        this.$parser = parser;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ty1 composer = (ty1) obj;
        // Bit 0 is set in the mask before adjustFlags, whatever the stored value was.
        int changedFlags = RecomposeFlags.adjustFlags(this.$$changed | 1);
        SettingsRowsKt.settingsRow(this.$title, this.$weight, this.$value, this.$padding, this.$spacing, this.$spec, this.$parser, this.$onClick, this.$onLongClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Two-argument composable callback that draws one option row by passing its stored text, enabled
 * flag, content action and style to SpacerHelpers.optionRow. Both caseIndex branches do the same
 * thing.
 */
package unnamed;

import kotlin.Unit;

public final class OptionRowContent implements SuspendFunction2 {
    public final int caseIndex;
    public final String text;
    public final boolean enabled;
    public final ActionHandler content;
    public final as1 style;
    public final int modifier;

    public OptionRowContent(String text, boolean enabled, ActionHandler content, as1 style, int modifier, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.enabled = enabled;
        this.content = content;
        this.style = style;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // The stored modifier value serves as the change-flag word for the call; its low bit is
        // forced on before ColorConv.changedFlags converts it.
        int flags = this.modifier;
        switch (this.caseIndex) {
            case 0: {
                ty1 composer = (ty1) composerArg;
                ((Integer) changedArg).getClass();
                SpacerHelpers.optionRow(this.text, this.enabled, this.content, this.style, composer, ColorConv.changedFlags(flags | 1));
                return unit;
            }
            default: {
                ty1 composer = (ty1) composerArg;
                ((Integer) changedArg).getClass();
                SpacerHelpers.optionRow(this.text, this.enabled, this.content, this.style, composer, ColorConv.changedFlags(flags | 1));
                return unit;
            }
        }
    }
}

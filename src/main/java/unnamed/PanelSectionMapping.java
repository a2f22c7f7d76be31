/*
 * Maps each PanelSection ordinal to a switch case number: LIVE 1, MOVIES 2, SERIES 3, and any
 * other constant 0.
 */
package unnamed;

import tv.own.owntv.core.settings.PanelSection;

public abstract class PanelSectionMapping {

    public static final int[] $SwitchMap$tv$own$owntv$core$settings$PanelSection;

    static {
        int[] is = new int[PanelSection.values().length];
        try {
            is[PanelSection.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PanelSection.MOVIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PanelSection.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$settings$PanelSection = is;
    }
}

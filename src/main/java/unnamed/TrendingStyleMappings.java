package unnamed;

import tv.own.owntv.core.model.HomeTrendingStyle;

/** Ordinal-to-case table for the switches over HomeTrendingStyle: HERO is case 1, POSTERS case 2. */
public final class TrendingStyleMappings {
    public static final int[] $SwitchMap$tv$own$owntv$core$model$HomeTrendingStyle;

    static {
        int[] map = new int[HomeTrendingStyle.values().length];
        map[HomeTrendingStyle.HERO.ordinal()] = 1;
        map[HomeTrendingStyle.POSTERS.ordinal()] = 2;
        $SwitchMap$tv$own$owntv$core$model$HomeTrendingStyle = map;
    }

    private TrendingStyleMappings() {
    }
}

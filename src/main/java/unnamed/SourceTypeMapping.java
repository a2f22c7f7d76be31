/*
 * Builds a lookup from SourceType ordinal to a case number, with XTREAM mapped to 1 and every
 * other constant left at 0.
 */
package unnamed;

import tv.own.owntv.core.model.SourceType;

public abstract class SourceTypeMapping {
    public static final int[] $SwitchMap$tv$own$owntv$core$model$SourceType;

    static {
        // ordinal-to-case table for switches over SourceType
        int[] map = new int[SourceType.values().length];
        try {
            // NoSuchFieldError is caught, so a missing constant leaves its entry at 0 and class
            // loading still completes.
            map[SourceType.XTREAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$model$SourceType = map;
    }
}

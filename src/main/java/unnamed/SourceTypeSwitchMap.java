/*
 * Maps each SourceType ordinal to a case number from 1 to 4 for switch statements: XTREAM 1, M3U
 * 2, STALKER 3 and LOCAL_BACKUP 4.
 */
package unnamed;

import tv.own.owntv.core.model.SourceType;

public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$tv$own$owntv$core$model$SourceType;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant not set here
        // keeps 0.
        int[] map = new int[SourceType.values().length];
        // Constants missing at runtime are skipped.
        try {
            map[SourceType.XTREAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SourceType.M3U.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SourceType.STALKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SourceType.LOCAL_BACKUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tv$own$owntv$core$model$SourceType = map;
    }
}

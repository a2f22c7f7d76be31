package unnamed;

import tv.own.owntv.core.i18n.HorizontalDirection;

/**
 * Ordinal-to-case table for the switches over HorizontalDirection: BACKWARD is case 1 (focus moves
 * back by one), FORWARD case 2 (forward by one).
 */
public final class DirectionSwitchMap {
    public static final int[] $SwitchMap$tv$own$owntv$core$i18n$HorizontalDirection;

    static {
        int[] map = new int[HorizontalDirection.values().length];
        map[HorizontalDirection.BACKWARD.ordinal()] = 1;
        map[HorizontalDirection.FORWARD.ordinal()] = 2;
        $SwitchMap$tv$own$owntv$core$i18n$HorizontalDirection = map;
    }

    private DirectionSwitchMap() {
    }
}

package unnamed;

import tv.own.owntv.core.theme.AppFontFamily;

/**
 * Ordinal-to-case table for the switches over AppFontFamily: LORA to POPPINS are cases 1 to 6. A
 * constant with no entry reads 0 and takes the default branch.
 */
public final class AppFontFamilyMappings {
    public static final int[] $SwitchMap$tv$own$owntv$core$theme$AppFontFamily;

    static {
        int[] map = new int[AppFontFamily.values().length];
        map[AppFontFamily.LORA.ordinal()] = 1;
        map[AppFontFamily.SYSTEM_SANS.ordinal()] = 2;
        map[AppFontFamily.MONOSPACE.ordinal()] = 3;
        map[AppFontFamily.PLAYFAIR_DISPLAY.ordinal()] = 4;
        map[AppFontFamily.DANCING_SCRIPT.ordinal()] = 5;
        map[AppFontFamily.POPPINS.ordinal()] = 6;
        $SwitchMap$tv$own$owntv$core$theme$AppFontFamily = map;
    }

    private AppFontFamilyMappings() {
    }
}

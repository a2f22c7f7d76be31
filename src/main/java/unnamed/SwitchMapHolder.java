/*
 * Table indexed by RemoteShortcutAction ordinal that holds 1 to 4 for PAGE_TOWARD_FIRST,
 * PAGE_TOWARD_LAST, JUMP_TO_FIRST and JUMP_TO_LAST, and 0 for every other ordinal. Each store
 * catches NoSuchFieldError, so a constant missing at run time leaves its slot at 0 instead of
 * failing class setup.
 */
package unnamed;

import tv.own.owntv.core.settings.RemoteShortcutAction;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$tv$own$owntv$core$settings$RemoteShortcutAction;

    static {
        int[] map = new int[RemoteShortcutAction.values().length];
        try {
            map[RemoteShortcutAction.PAGE_TOWARD_FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RemoteShortcutAction.PAGE_TOWARD_LAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RemoteShortcutAction.JUMP_TO_FIRST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RemoteShortcutAction.JUMP_TO_LAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$settings$RemoteShortcutAction = map;
    }
}

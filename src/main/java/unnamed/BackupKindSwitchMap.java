/*
 * Builds a table once, at class load, that maps each BackupContainer.Kind ordinal to a case number
 * from 1 to 4, so switches over Kind can branch on plain ints.
 */
package unnamed;

import tv.own.owntv.core.backup.BackupContainer;

public abstract class BackupKindSwitchMap {
    public static final int[] $SwitchMap$tv$own$owntv$core$backup$BackupContainer$Kind;

    static {
        // Sized to the enum's value count at run time; a slot that is never set stays 0 and
        // matches no case.
        int[] iArr = new int[BackupContainer.Kind.values().length];
        // If a constant is missing at run time, NoSuchFieldError is swallowed and its slot stays
        // 0, so class initialisation does not fail.
        try {
            iArr[BackupContainer.Kind.LEGACY_JSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BackupContainer.Kind.CONTAINER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BackupContainer.Kind.ENCRYPTED_CONTAINER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BackupContainer.Kind.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tv$own$owntv$core$backup$BackupContainer$Kind = iArr;
    }
}

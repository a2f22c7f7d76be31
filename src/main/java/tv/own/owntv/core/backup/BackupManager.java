package tv.own.owntv.core.backup;

/** Backup and restore of the app's data, chosen by section. */
public final class BackupManager {
    private BackupManager() {
    }

    /** The parts of the app's data that a backup can hold. */
    public enum Section {
        SOURCES,
        CUSTOMIZE,
        SETTINGS,
        FAVORITES,
        HISTORY,
        RESUME,
        MANUAL_REORDER
    }
}

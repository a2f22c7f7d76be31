package tv.own.owntv.core.backup;

/** The file format of a backup. */
public final class BackupContainer {
    private BackupContainer() {
    }

    /** A backup file read as: the old plain JSON, a container, an encrypted container, or unknown. */
    public enum Kind {
        LEGACY_JSON,
        CONTAINER,
        ENCRYPTED_CONTAINER,
        UNKNOWN
    }
}

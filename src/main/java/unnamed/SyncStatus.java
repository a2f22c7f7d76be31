package unnamed;

/** The state of an EPG sync as the guide shows it; SyncingState (channels, programmes) is one. */
public interface SyncStatus {
}

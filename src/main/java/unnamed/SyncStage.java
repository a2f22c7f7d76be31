package unnamed;

/** The stage that a running source sync has reached (ActiveSyncItem.stage; may be null). */
public interface SyncStage {
}

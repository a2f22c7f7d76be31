package unnamed;

/**
 * A guide entry that SyncUseCase made for a guide key of a source's channels: its id, the source,
 * the key and the region, and how its last download went ({@code syncedAt}, {@code error}: null
 * when it worked or never ran).
 */
public final class SourceEntry {
    public final long id;
    public final long sourceId;
    public final String key;
    public final String region;
    public final Long syncedAt;
    public final String error;

    public SourceEntry(long id, long sourceId, String key, String region, Long syncedAt, String error) {
        key.getClass();
        this.id = id;
        this.sourceId = sourceId;
        this.key = key;
        this.region = region;
        this.syncedAt = syncedAt;
        this.error = error;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getRegion() {
        return region;
    }
}

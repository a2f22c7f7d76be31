/*
 * Value holder for one stored series as a sync compares it: its row id, remote id, content hash
 * and sort order, with equality over all four.
 */
package unnamed;

import java.util.Objects;

/** A stored series of a source as a sync compares it (SourceDatabaseTask kind 24). */
public final class SeriesSyncRef {
    public final long id;
    public final String remoteId;
    public final int contentHash;
    public final int sortOrder;

    public SeriesSyncRef(long id, String remoteId, int contentHash, int sortOrder) {
        this.id = id;
        this.remoteId = remoteId;
        this.contentHash = contentHash;
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeriesSyncRef)) return false;
        SeriesSyncRef r = (SeriesSyncRef) o;
        // Two refs match only when all four fields agree; Objects.equals lets both remoteIds be
        // null, so a difference in hash or order alone makes them unequal.
        return id == r.id && Objects.equals(remoteId, r.remoteId) && contentHash == r.contentHash && sortOrder == r.sortOrder;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping equal refs in one hash bucket.
        return Objects.hash(id, remoteId, contentHash, sortOrder);
    }
}

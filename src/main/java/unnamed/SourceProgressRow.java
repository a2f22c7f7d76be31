/*
 * Holds one playback_progress row together with the data that can find its item again. All fields
 * are final and set once by the constructor. equals and hashCode cover the same thirteen fields,
 * so two rows are equal only when every field matches, which lets rows serve as set or map keys.
 */
package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.MediaType;

/**
 * A playback_progress row of one source with what identifies its item across a re-sync
 * (SourceDatabaseTask kind 14): the item's provider id and name, and for an episode its series'
 * provider id and name with season and episode numbers.
 */
public final class SourceProgressRow {
    public final long profileId;
    public final MediaType mediaType;
    public final long itemId;
    public final long sourceId;
    public final String remoteId;
    public final String name;
    public final String seriesRemoteId;
    public final String seriesName;
    /**
     * Boxed so that season and episode can be null; the other numeric fields are primitives and
     * always hold a value.
     */
    public final Integer seasonNumber;
    public final Integer episodeNumber;
    public final long at;
    public final long positionMs;
    public final long durationMs;

    public SourceProgressRow(long profileId, MediaType mediaType, long itemId, long sourceId, String remoteId, String name,
            String seriesRemoteId, String seriesName, Integer seasonNumber, Integer episodeNumber, long at, long positionMs,
            long durationMs) {
        this.profileId = profileId;
        this.mediaType = mediaType;
        this.itemId = itemId;
        this.sourceId = sourceId;
        this.remoteId = remoteId;
        this.name = name;
        this.seriesRemoteId = seriesRemoteId;
        this.seriesName = seriesName;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.at = at;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SourceProgressRow)) return false;
        SourceProgressRow r = (SourceProgressRow) o;
        // mediaType compares by identity, which suffices for an enum; the nullable fields go
        // through Objects.equals, so two nulls count as equal.
        return profileId == r.profileId && mediaType == r.mediaType && itemId == r.itemId && sourceId == r.sourceId
                && Objects.equals(remoteId, r.remoteId) && Objects.equals(name, r.name)
                && Objects.equals(seriesRemoteId, r.seriesRemoteId) && Objects.equals(seriesName, r.seriesName)
                && Objects.equals(seasonNumber, r.seasonNumber) && Objects.equals(episodeNumber, r.episodeNumber)
                && at == r.at && positionMs == r.positionMs && durationMs == r.durationMs;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, boxing the primitives, so equal rows get
        // equal hashes.
        return Objects.hash(profileId, mediaType, itemId, sourceId, remoteId, name, seriesRemoteId, seriesName, seasonNumber,
                episodeNumber, at, positionMs, durationMs);
    }
}

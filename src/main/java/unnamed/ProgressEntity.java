package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.MediaType;

/** A playback position as a row of {@code playback_progress} (one per profile, media type and item). */
public final class ProgressEntity {
    public final long id;
    public final long profileId;
    public final MediaType mediaType;
    public final long itemId;
    public final long positionMs;
    public final long durationMs;
    public final long updatedAt;

    public ProgressEntity(long id, long profileId, MediaType mediaType, long itemId, long positionMs, long durationMs,
            long updatedAt) {
        mediaType.getClass();
        this.id = id;
        this.profileId = profileId;
        this.mediaType = mediaType;
        this.itemId = itemId;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
    }

    /**
     * The form without the row id, with a mask of defaulted arguments as the progress savers call
     * it: bit 0 leaves the id to the database, bit 6 stamps the time of the call as updatedAt.
     */
    public ProgressEntity(long profileId, MediaType mediaType, long itemId, long positionMs, long durationMs,
            long updatedAt, int mask) {
        this(0L, profileId, mediaType, itemId, positionMs, durationMs,
                (mask & (1 << 6)) != 0 ? System.currentTimeMillis() : updatedAt);
    }

    public final long getId() {
        return id;
    }

    public final long getProfileId() {
        return profileId;
    }

    public final MediaType getMediaType() {
        return mediaType;
    }

    public final long getItemId() {
        return itemId;
    }

    public final long getPositionMs() {
        return positionMs;
    }

    public final long getDurationMs() {
        return durationMs;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProgressEntity)) {
            return false;
        }
        ProgressEntity o = (ProgressEntity) other;
        return id == o.id && profileId == o.profileId && mediaType == o.mediaType && itemId == o.itemId
                && positionMs == o.positionMs && durationMs == o.durationMs && updatedAt == o.updatedAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, profileId, mediaType, itemId, positionMs, durationMs, updatedAt);
    }

    @Override
    public String toString() {
        return "ProgressEntity(profileId=" + profileId + ", mediaType=" + mediaType + ", itemId=" + itemId
                + ", positionMs=" + positionMs + ")";
    }
}

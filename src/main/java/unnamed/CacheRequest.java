/*
 * Holds one stored live channel as an immutable value. The constructor takes sixteen column values
 * and fills four more fields from them, so every alias always matches its column. The getters give
 * each column under the names different callers use, some columns under two or three names.
 * Equality and hashing cover the sixteen columns only, which is enough because the alias fields
 * cannot differ when those match; the text form names just four fields.
 */
package unnamed;

import java.util.Objects;

/**
 * A live TV channel as a row of {@code channels}. Callers also read the id as {@code channelId} and {@code key}, the source as {@code scope} and the category as {@code category}.
 */
public final class CacheRequest {
    public final long id;
    public final long sourceId;
    /**
     * Boxed so that a channel can have no category; category is then null too.
     */
    public final Long categoryId;
    public final String remoteId;
    public final String name;
    public final int number;
    public final String logoUrl;
    public final String streamUrl;
    public final String epgChannelId;
    public final boolean catchup;
    public final int catchupDays;
    public final int sortOrder;
    public final String httpHeaders;
    public final String drmConfig;
    public final long addedAt;
    public final int contentHash;
    /**
     * Copies of id, sourceId and categoryId, set once in the constructor; equals, hashCode and
     * toString never read them.
     */
    public final long channelId;
    public final long key;
    public final long scope;
    public final Long category;

    /**
     * Only the columns are passed, never the four alias fields, so a caller cannot make them
     * disagree. For example, new CacheRequest(7, 3, null, ...) gives channelId 7, key 7, scope 3
     * and category null.
     */
    public CacheRequest(long id, long sourceId, Long categoryId, String remoteId, String name, int number, String logoUrl, String streamUrl, String epgChannelId, boolean catchup, int catchupDays, int sortOrder, String httpHeaders, String drmConfig, long addedAt, int contentHash) {
        this.id = id;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.remoteId = remoteId;
        this.name = name;
        this.number = number;
        this.logoUrl = logoUrl;
        this.streamUrl = streamUrl;
        this.epgChannelId = epgChannelId;
        this.catchup = catchup;
        this.catchupDays = catchupDays;
        this.sortOrder = sortOrder;
        this.httpHeaders = httpHeaders;
        this.drmConfig = drmConfig;
        this.addedAt = addedAt;
        this.contentHash = contentHash;
        this.channelId = id;
        this.key = id;
        this.scope = sourceId;
        this.category = categoryId;
    }

    public final long getId() {
        return id;
    }

    // The guide's names for the channel's columns (CacheRefreshJob, EntryGroupMerger, GuideLoader):
    // its source (playlistId), its stream id in the source (alias, the override key's second part),
    // its guide channel id, its catch-up days and catch-up flag.
    public final long getPlaylistId() {
        return sourceId;
    }

    public final String getAlias() {
        return remoteId;
    }

    /**
     * getGuideId, getEpgId and getEpgChannelId all return the same field, so a change to
     * epgChannelId reaches all three.
     */
    public final String getGuideId() {
        return epgChannelId;
    }

    /**
     * Returns catchupDays as stored, with no check against the catch-up flag.
     */
    public final int getGuideDays() {
        return catchupDays;
    }

    /**
     * Reports the catch-up flag, not whether a guide id is set: a channel with an epgChannelId but
     * catchup false reads false here.
     */
    public final boolean getHasGuide() {
        return catchup;
    }

    // The channel-info names (ProgrammeFetcher, ChannelEpgLoader): its stream id in the source and its guide channel id.
    public final String getStreamId() {
        return remoteId;
    }

    public final String getEpgId() {
        return epgChannelId;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final Long getCategoryId() {
        return categoryId;
    }

    public final String getRemoteId() {
        return remoteId;
    }

    public final String getName() {
        return name;
    }

    public final int getNumber() {
        return number;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final String getEpgChannelId() {
        return epgChannelId;
    }

    public final boolean getCatchup() {
        return catchup;
    }

    public final int getCatchupDays() {
        return catchupDays;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String getHttpHeaders() {
        return httpHeaders;
    }

    public final String getDrmConfig() {
        return drmConfig;
    }

    public final long getAddedAt() {
        return addedAt;
    }

    public final int getContentHash() {
        return contentHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheRequest)) {
            return false;
        }
        CacheRequest o = (CacheRequest) other;
        // Primitives are compared by value and the nullable fields with Objects.equals, so two
        // null categories or two null logo URLs count as equal.
        return id == o.id
                && sourceId == o.sourceId
                && Objects.equals(categoryId, o.categoryId)
                && Objects.equals(remoteId, o.remoteId)
                && Objects.equals(name, o.name)
                && number == o.number
                && Objects.equals(logoUrl, o.logoUrl)
                && Objects.equals(streamUrl, o.streamUrl)
                && Objects.equals(epgChannelId, o.epgChannelId)
                && catchup == o.catchup
                && catchupDays == o.catchupDays
                && sortOrder == o.sortOrder
                && Objects.equals(httpHeaders, o.httpHeaders)
                && Objects.equals(drmConfig, o.drmConfig)
                && addedAt == o.addedAt
                && contentHash == o.contentHash;
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal channels always share a
        // hash code; Objects.hash boxes the primitives and counts a null field as 0.
        return Objects.hash(id, sourceId, categoryId, remoteId, name, number, logoUrl, streamUrl, epgChannelId, catchup, catchupDays, sortOrder, httpHeaders, drmConfig, addedAt, contentHash);
    }

    @Override
    public String toString() {
        // Shows only id, sourceId, categoryId and remoteId, leaving out the name, the stream URL,
        // the headers, the DRM config and the other columns.
        return "CacheRequest(" + "id=" + id + ", " + "sourceId=" + sourceId + ", " + "categoryId=" + categoryId + ", " + "remoteId=" + remoteId + ")";
    }
}

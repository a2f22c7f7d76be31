/*
 * MovieEntry holds one movie as an immutable value with 24 constructor fields and one alias field.
 * Its getters hand the fields back as they are, and some fields get a second name: getPortalId
 * returns sourceId, getTitle returns name, and groupId holds categoryId. The methods at the end
 * derive playback values from the stored strings. equals and hashCode cover the same 24 fields, so
 * entries work as keys in hash-based collections.
 */
package unnamed;

import java.util.Objects;

/**
 * A movie as a row of {@code movies}.
 */
public final class MovieEntry {
    public final long id;
    public final long sourceId;
    /**
     * Nullable, unlike sourceId, so a movie with no category keeps null rather than 0; groupId
     * copies whatever this holds.
     */
    public final Long categoryId;
    public final String name;
    public final String posterUrl;
    public final String backdropUrl;
    /**
     * The boxed Integer, Double and Long fields may be null, and equals compares them with
     * Objects.equals, so two nulls match but null and 0 differ.
     */
    public final Integer year;
    public final Double rating;
    public final Integer durationSecs;
    public final String plot;
    public final String streamUrl;
    public final String containerExt;
    public final String remoteId;
    public final Long addedAt;
    public final int sortOrder;
    public final String httpHeaders;
    public final String drmConfig;
    public final int contentHash;
    public final String canonicalTitle;
    public final String titleSignature;
    public final Integer parsedYear;
    public final String providerLanguage;
    public final int qualityRank;
    public final String advertisedCapabilities;
    /** The category id under the name some callers use (the group of the movie). */
    public final Long groupId;

    public MovieEntry(long id, long sourceId, Long categoryId, String name, String posterUrl, String backdropUrl, Integer year, Double rating, Integer durationSecs, String plot, String streamUrl, String containerExt, String remoteId, Long addedAt, int sortOrder, String httpHeaders, String drmConfig, int contentHash, String canonicalTitle, String titleSignature, Integer parsedYear, String providerLanguage, int qualityRank, String advertisedCapabilities) {
        this.id = id;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.name = name;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.year = year;
        this.rating = rating;
        this.durationSecs = durationSecs;
        this.plot = plot;
        this.streamUrl = streamUrl;
        this.containerExt = containerExt;
        this.remoteId = remoteId;
        this.addedAt = addedAt;
        this.sortOrder = sortOrder;
        this.httpHeaders = httpHeaders;
        this.drmConfig = drmConfig;
        this.contentHash = contentHash;
        this.canonicalTitle = canonicalTitle;
        this.titleSignature = titleSignature;
        this.parsedYear = parsedYear;
        this.providerLanguage = providerLanguage;
        this.qualityRank = qualityRank;
        this.advertisedCapabilities = advertisedCapabilities;
        // groupId is only ever set from categoryId, so the two always agree. equals and hashCode
        // leave groupId out, and it can't differ once categoryId matches.
        this.groupId = categoryId;
    }

    public final long getId() {
        return id;
    }

    public final long getSourceId() {
        return sourceId;
    }

    /** The source id under the name the downloads use (the portal the stream comes from). */
    public final long getPortalId() {
        // Returns the same value as getSourceId, so any code that groups or looks up by portal
        // uses the source row id.
        return sourceId;
    }

    public final Long getCategoryId() {
        return categoryId;
    }

    public final String getName() {
        return name;
    }

    public final String getPosterUrl() {
        return posterUrl;
    }

    public final String getBackdropUrl() {
        return backdropUrl;
    }

    public final Integer getYear() {
        return year;
    }

    public final Double getRating() {
        return rating;
    }

    public final Integer getDurationSecs() {
        return durationSecs;
    }

    public final String getPlot() {
        return plot;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final String getContainerExt() {
        return containerExt;
    }

    public final String getRemoteId() {
        return remoteId;
    }

    public final Long getAddedAt() {
        return addedAt;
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

    public final int getContentHash() {
        return contentHash;
    }

    public final String getCanonicalTitle() {
        return canonicalTitle;
    }

    public final String getTitleSignature() {
        return titleSignature;
    }

    public final Integer getParsedYear() {
        return parsedYear;
    }

    public final String getProviderLanguage() {
        return providerLanguage;
    }

    public final int getQualityRank() {
        return qualityRank;
    }

    public final String getAdvertisedCapabilities() {
        return advertisedCapabilities;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MovieEntry)) {
            return false;
        }
        MovieEntry o = (MovieEntry) other;
        // Primitives compare with ==. Objects compare with Objects.equals, which uses
        // Double.equals for rating: NaN matches NaN, and 0.0 does not match -0.0. Any one
        // differing column makes two entries unequal, even when they share id and sourceId.
        return id == o.id
                && sourceId == o.sourceId
                && Objects.equals(categoryId, o.categoryId)
                && Objects.equals(name, o.name)
                && Objects.equals(posterUrl, o.posterUrl)
                && Objects.equals(backdropUrl, o.backdropUrl)
                && Objects.equals(year, o.year)
                && Objects.equals(rating, o.rating)
                && Objects.equals(durationSecs, o.durationSecs)
                && Objects.equals(plot, o.plot)
                && Objects.equals(streamUrl, o.streamUrl)
                && Objects.equals(containerExt, o.containerExt)
                && Objects.equals(remoteId, o.remoteId)
                && Objects.equals(addedAt, o.addedAt)
                && sortOrder == o.sortOrder
                && Objects.equals(httpHeaders, o.httpHeaders)
                && Objects.equals(drmConfig, o.drmConfig)
                && contentHash == o.contentHash
                && Objects.equals(canonicalTitle, o.canonicalTitle)
                && Objects.equals(titleSignature, o.titleSignature)
                && Objects.equals(parsedYear, o.parsedYear)
                && Objects.equals(providerLanguage, o.providerLanguage)
                && qualityRank == o.qualityRank
                && Objects.equals(advertisedCapabilities, o.advertisedCapabilities);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives into a new array on each call. It uses exactly the
        // fields that equals compares, so equal entries always hash alike.
        return Objects.hash(id, sourceId, categoryId, name, posterUrl, backdropUrl, year, rating, durationSecs, plot, streamUrl, containerExt, remoteId, addedAt, sortOrder, httpHeaders, drmConfig, contentHash, canonicalTitle, titleSignature, parsedYear, providerLanguage, qualityRank, advertisedCapabilities);
    }

    @Override
    public String toString() {
        // Prints only id, sourceId, categoryId and name, so two entries that print the same text
        // can still be unequal.
        return "MovieEntry(" + "id=" + id + ", " + "sourceId=" + sourceId + ", " + "categoryId=" + categoryId + ", " + "name=" + name + ")";
    }

    /** The movie's name, under the name the home screen reads (HomeViewModel2: movie.title). */
    public final String getTitle() {
        return name;
    }

    // --- movie playback (MoviePlaybackRecorder) ---

    /** The Referer header the playlist gave the movie (httpHeaders), or null. */
    public final String getReferer() {
        // Finding the header and handling a null or malformed httpHeaders are left to
        // StreamHeaders.header; this method only names the header.
        return StreamHeaders.header(httpHeaders, "Referer");
    }

    /** The movie's key in its source: the provider's id, else the row id. */
    public final String getStreamKey() {
        // The provider's remoteId wins whenever it is non-null. For example, remoteId null with id
        // 42 gives "42".
        return remoteId != null ? remoteId : String.valueOf(id);
    }

    /** The DRM licence server of the movie: its non-blank drmConfig, else null (no DRM). */
    public final String getDrmLicenseUrl() {
        // The value is trimmed both for the test and for the result. For example, "  key  " gives
        // "key", while null or "   " gives null, so callers treat the movie as having no DRM.
        return drmConfig == null || drmConfig.trim().isEmpty() ? null : drmConfig.trim();
    }
}

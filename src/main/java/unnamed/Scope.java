/*
 * Holds one series row as twenty immutable public fields set once by the constructor, with a
 * getter for each and extra getters that return id, sourceId, name or posterUrl under other names.
 * Equality and hashing cover every field, so rows with identical values are interchangeable as map
 * keys, while the string form shows only four fields.
 */
package unnamed;

import java.util.Objects;

/**
 * A series as a row of {@code series} (the name its callers use).
 */
public final class Scope {
    public final long id;
    public final long sourceId;
    /**
     * The boxed fields (categoryId, year, rating, addedAt, parsedYear) may hold null; their
     * getters return that null, and equals treats two nulls as equal.
     */
    public final Long categoryId;
    public final String name;
    public final String posterUrl;
    public final String backdropUrl;
    public final Integer year;
    public final Double rating;
    public final String plot;
    public final String remoteId;
    public final int sortOrder;
    public final int contentHash;
    public final Long addedAt;
    public final long episodesSyncedAt;
    public final String canonicalTitle;
    public final String titleSignature;
    public final Integer parsedYear;
    public final String providerLanguage;
    public final int qualityRank;
    public final String advertisedCapabilities;

    /**
     * Stores each argument as given, with no checks. Callers such as the copy helper pass all
     * twenty arguments by position, so the parameter order must stay in step with theirs.
     */
    public Scope(long id, long sourceId, Long categoryId, String name, String posterUrl, String backdropUrl, Integer year, Double rating, String plot, String remoteId, int sortOrder, int contentHash, Long addedAt, long episodesSyncedAt, String canonicalTitle, String titleSignature, Integer parsedYear, String providerLanguage, int qualityRank, String advertisedCapabilities) {
        this.id = id;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.name = name;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.year = year;
        this.rating = rating;
        this.plot = plot;
        this.remoteId = remoteId;
        this.sortOrder = sortOrder;
        this.contentHash = contentHash;
        this.addedAt = addedAt;
        this.episodesSyncedAt = episodesSyncedAt;
        this.canonicalTitle = canonicalTitle;
        this.titleSignature = titleSignature;
        this.parsedYear = parsedYear;
        this.providerLanguage = providerLanguage;
        this.qualityRank = qualityRank;
        this.advertisedCapabilities = advertisedCapabilities;
    }

    public final long getId() {
        return id;
    }

    public final long getSourceId() {
        return sourceId;
    }

    /** The source id under the name the downloads use (the portal the stream comes from). */
    public final long getPortalId() {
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

    public final String getPlot() {
        return plot;
    }

    public final String getRemoteId() {
        return remoteId;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getContentHash() {
        return contentHash;
    }

    public final Long getAddedAt() {
        return addedAt;
    }

    public final long getEpisodesSyncedAt() {
        return episodesSyncedAt;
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
        if (!(other instanceof Scope)) {
            return false;
        }
        Scope o = (Scope) other;
        // Primitive fields compare with ==, the others through Objects.equals, so null matches
        // null; rating uses Double.equals, where NaN equals NaN but 0.0 differs from -0.0. Rows
        // that differ only in episodesSyncedAt are not equal.
        return id == o.id
                && sourceId == o.sourceId
                && Objects.equals(categoryId, o.categoryId)
                && Objects.equals(name, o.name)
                && Objects.equals(posterUrl, o.posterUrl)
                && Objects.equals(backdropUrl, o.backdropUrl)
                && Objects.equals(year, o.year)
                && Objects.equals(rating, o.rating)
                && Objects.equals(plot, o.plot)
                && Objects.equals(remoteId, o.remoteId)
                && sortOrder == o.sortOrder
                && contentHash == o.contentHash
                && Objects.equals(addedAt, o.addedAt)
                && episodesSyncedAt == o.episodesSyncedAt
                && Objects.equals(canonicalTitle, o.canonicalTitle)
                && Objects.equals(titleSignature, o.titleSignature)
                && Objects.equals(parsedYear, o.parsedYear)
                && Objects.equals(providerLanguage, o.providerLanguage)
                && qualityRank == o.qualityRank
                && Objects.equals(advertisedCapabilities, o.advertisedCapabilities);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, so equal rows get equal hashes;
        // Objects.hash boxes the primitives and counts a null as 0.
        return Objects.hash(id, sourceId, categoryId, name, posterUrl, backdropUrl, year, rating, plot, remoteId, sortOrder, contentHash, addedAt, episodesSyncedAt, canonicalTitle, titleSignature, parsedYear, providerLanguage, qualityRank, advertisedCapabilities);
    }

    @Override
    public String toString() {
        // Only id, sourceId, categoryId and name are printed, so two unequal rows can look the
        // same; for example, rows that differ only in plot both print Scope(id=1, sourceId=2,
        // categoryId=null, name=X).
        return "Scope(" + "id=" + id + ", " + "sourceId=" + sourceId + ", " + "categoryId=" + categoryId + ", " + "name=" + name + ")";
    }

    /** The series' name, under the name the home screen reads (HomeViewModel2: series.title). */
    public final String getTitle() {
        return name;
    }

    /** The series' poster, under the name the home screen reads (HomeViewModel2: series.coverUrl). */
    public final String getCoverUrl() {
        return posterUrl;
    }

    // --- the episode queue's names for the series it plays from (PlayEpisodeQueueAction) ---

    public final long getSeriesId() {
        // Returns the row id, the same value as getId, so a queue keyed by it and a lookup by
        // getId name the same series.
        return id;
    }

    public final String getSeriesName() {
        // Returns name, as getTitle does; both reflect a rename made through the copy helper,
        // which rebuilds the row with the new name.
        return name;
    }

    /** The source (playlist) the series belongs to. */
    public final long getPlaylistId() {
        // Returns sourceId, like getSourceId and getPortalId; all three read one field, so they
        // always agree.
        return sourceId;
    }
}

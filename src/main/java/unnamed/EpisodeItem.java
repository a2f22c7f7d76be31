package unnamed;

import java.util.Objects;

/**
 * An episode of a series as a row of {@code episodes}; {@link #getIndex} is its season number, by which the episode list is grouped.
 */
public final class EpisodeItem {
    public final long id;
    public final long seriesId;
    public final Long seasonId;
    public final int seasonNumber;
    public final int episodeNumber;
    public final String name;
    public final String plot;
    public final String streamUrl;
    public final Integer durationSecs;
    public final String containerExt;
    public final String remoteId;
    public final String httpHeaders;
    public final String drmConfig;

    public EpisodeItem(long id, long seriesId, Long seasonId, int seasonNumber, int episodeNumber, String name, String plot, String streamUrl, Integer durationSecs, String containerExt, String remoteId, String httpHeaders, String drmConfig) {
        this.id = id;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.name = name;
        this.plot = plot;
        this.streamUrl = streamUrl;
        this.durationSecs = durationSecs;
        this.containerExt = containerExt;
        this.remoteId = remoteId;
        this.httpHeaders = httpHeaders;
        this.drmConfig = drmConfig;
    }

    public final long getId() {
        return id;
    }

    public final long getSeriesId() {
        return seriesId;
    }

    public final Long getSeasonId() {
        return seasonId;
    }

    public final int getSeasonNumber() {
        return seasonNumber;
    }

    public final int getEpisodeNumber() {
        return episodeNumber;
    }

    public final String getName() {
        return name;
    }

    public final String getPlot() {
        return plot;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final Integer getDurationSecs() {
        return durationSecs;
    }

    public final String getContainerExt() {
        return containerExt;
    }

    public final String getRemoteId() {
        return remoteId;
    }

    public final String getHttpHeaders() {
        return httpHeaders;
    }

    public final String getDrmConfig() {
        return drmConfig;
    }

    /** The season the episode belongs to: the grid shows one season at a time. */
    public final int getIndex() {
        return seasonNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeItem)) {
            return false;
        }
        EpisodeItem o = (EpisodeItem) other;
        return id == o.id
                && seriesId == o.seriesId
                && Objects.equals(seasonId, o.seasonId)
                && seasonNumber == o.seasonNumber
                && episodeNumber == o.episodeNumber
                && Objects.equals(name, o.name)
                && Objects.equals(plot, o.plot)
                && Objects.equals(streamUrl, o.streamUrl)
                && Objects.equals(durationSecs, o.durationSecs)
                && Objects.equals(containerExt, o.containerExt)
                && Objects.equals(remoteId, o.remoteId)
                && Objects.equals(httpHeaders, o.httpHeaders)
                && Objects.equals(drmConfig, o.drmConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, seriesId, seasonId, seasonNumber, episodeNumber, name, plot, streamUrl, durationSecs, containerExt, remoteId, httpHeaders, drmConfig);
    }

    @Override
    public String toString() {
        return "EpisodeItem(" + "id=" + id + ", " + "seriesId=" + seriesId + ", " + "seasonId=" + seasonId + ", " + "seasonNumber=" + seasonNumber + ")";
    }

    // --- the episode queue's names (PlayEpisodeQueueAction) ---

    /** The episode's downloaded file, when the screen that lists it found one (null: it streams). */
    public String localFilePath;

    public final String getLocalFilePath() {
        return localFilePath;
    }

    /** The title the player shows (the episode's name; empty when it has none, as the queue takes a title). */
    public final String getTitle() {
        return name != null ? name : "";
    }

    public final String getContainerExtension() {
        return containerExt;
    }

    /** The episode's key in its source: the provider's id, else the row id. */
    public final String getStreamId() {
        return remoteId != null ? remoteId : String.valueOf(id);
    }
}

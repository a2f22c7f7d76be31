package tv.own.owntv.core.model;

/** The kind of a catalog item: a live channel, a movie, a series or one episode of a series. */
public enum MediaType {
    LIVE,
    MOVIE,
    SERIES,
    EPISODE
}

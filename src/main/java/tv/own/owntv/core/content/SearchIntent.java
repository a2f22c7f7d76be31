package tv.own.owntv.core.content;

/** What a home section asks the content search for: watch history by most recent watch, unwatched favorites by date added, or favorite channels. */
public enum SearchIntent {
    CONTINUE_WATCHING,
    UNWATCHED_FAVORITES,
    FAVORITE_CHANNELS
}

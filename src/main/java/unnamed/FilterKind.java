package unnamed;

/**
 * The filter of a content list (live, movies or series): all items, the catch-up set, favourites,
 * watch history, a provider category or a custom category. Stored as a string by
 * {@code ComposeUiHelper.contentFilterToString} / {@code parseContentFilter}.
 */
public interface FilterKind {
}

package tv.own.owntv.features.customize;

/**
 * Which items the customize screen lists: all of them, only the shown ones or only the hidden
 * ones. Opening another category resets it to ALL.
 */
public enum CustomizeVisibilityFilter {
    ALL,
    VISIBLE,
    HIDDEN
}

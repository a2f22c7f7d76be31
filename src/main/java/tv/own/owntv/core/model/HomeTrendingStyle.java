package tv.own.owntv.core.model;

/** How the home screen shows the trending row; the home screen toggles between the two. */
public enum HomeTrendingStyle {
    HERO,
    POSTERS
}

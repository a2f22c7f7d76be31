package tv.own.owntv.core.model;

/** The home screen hero rows that can be switched on and off. */
public enum HeroKind {
    LIVE,
    MOVIES,
    SERIES
}

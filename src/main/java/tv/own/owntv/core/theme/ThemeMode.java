package tv.own.owntv.core.theme;

/** The colour scheme: dark, light or the system's. */
public enum ThemeMode {
    DARK,
    LIGHT,
    SYSTEM
}

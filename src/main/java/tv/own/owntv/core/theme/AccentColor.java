package tv.own.owntv.core.theme;

/** The accent colour of the theme. */
public enum AccentColor {
    TEAL
}

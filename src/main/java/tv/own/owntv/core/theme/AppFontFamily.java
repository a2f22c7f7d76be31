package tv.own.owntv.core.theme;

/** The font families that the app and the subtitles can use. */
public enum AppFontFamily {
    LORA,
    SYSTEM_SANS,
    MONOSPACE,
    PLAYFAIR_DISPLAY,
    DANCING_SCRIPT,
    POPPINS
}

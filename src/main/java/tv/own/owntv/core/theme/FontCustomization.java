package tv.own.owntv.core.theme;

import java.util.Objects;

/**
 * The app's font choice as the settings screen edits it (HomeViewModel.setFontCustomization takes
 * it; SettingsScreenContent hands it to the shell screen). Five fields in order: the text size in percent
 * (the root content clamps it to 60..140 as its font scale), the family of the main UI, the family
 * of popups, and two more ints. The font picker (FontFamilyPickAction)
 * changes only the two families through {@link #copy$default}; no file shows what the two other ints
 * hold, so they keep positional names.
 */
public final class FontCustomization {
    public final int percent;
    public final AppFontFamily mainFamily;
    public final AppFontFamily popupFamily;
    public final int value3;
    public final int value4;

    public FontCustomization(int percent, AppFontFamily mainFamily, AppFontFamily popupFamily, int value3, int value4) {
        this.percent = percent;
        this.mainFamily = mainFamily;
        this.popupFamily = popupFamily;
        this.value3 = value3;
        this.value4 = value4;
    }

    /**
     * Kotlin data-class copy with defaults: a set bit i of {@code mask} keeps field i of
     * {@code self}, a clear bit takes the argument (mask 29 changes only the main family, 27 only
     * the popup family).
     */
    public static FontCustomization copy$default(FontCustomization self, int percent, AppFontFamily mainFamily,
            AppFontFamily popupFamily, int value3, int value4, int mask) {
        return new FontCustomization(
                (mask & 1) != 0 ? self.percent : percent,
                (mask & 2) != 0 ? self.mainFamily : mainFamily,
                (mask & 4) != 0 ? self.popupFamily : popupFamily,
                (mask & 8) != 0 ? self.value3 : value3,
                (mask & 16) != 0 ? self.value4 : value4);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FontCustomization)) return false;
        FontCustomization o = (FontCustomization) other;
        return percent == o.percent && mainFamily == o.mainFamily && popupFamily == o.popupFamily
                && value3 == o.value3 && value4 == o.value4;
    }

    @Override
    public int hashCode() {
        return Objects.hash(percent, mainFamily, popupFamily, value3, value4);
    }

    @Override
    public String toString() {
        return "FontCustomization(" + percent + ", " + mainFamily + ", " + popupFamily + ", " + value3 + ", " + value4 + ")";
    }
}

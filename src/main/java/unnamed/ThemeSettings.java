package unnamed;

import java.util.Set;

/**
 * The glass look of the shell, which the root content (MainScreenContent) provides to the glass
 * surfaces (GlassStyles.themeProvider): the surfaces drawn as glass ({@code tags}), the blur radius
 * in dp, the tint (ARGB), the preset's name, the glass alpha and brightness, whether focused glass
 * glows and whether it animates, and whether a name backdrop (the wallpaper) is shown behind it.
 * Glass is on while it applies to some surface.
 */
public final class ThemeSettings {
    public final Set tags;
    public final float blur;
    public final int tint;
    public final String preset;
    public final float alpha;
    public final float bright;
    public final boolean glow;
    public final boolean animated;
    public final boolean hasBackdrop;

    public ThemeSettings(Set tags, float blur, int tint, String preset, float alpha, float bright, boolean glow, boolean animated, boolean hasBackdrop) {
        tags.getClass();
        this.tags = tags;
        this.blur = blur;
        this.tint = tint;
        this.preset = preset;
        this.alpha = alpha;
        this.bright = bright;
        this.glow = glow;
        this.animated = animated;
        this.hasBackdrop = hasBackdrop;
    }

    /** Glass off: no surface, the preset "none". */
    public static ThemeSettings off() {
        return new ThemeSettings(java.util.Collections.emptySet(), 24f, 0x33FFFFFF, "none", 0.18f, 1f, false, false, false);
    }

    public boolean isEnabled() {
        return !tags.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeSettings)) return false;
        ThemeSettings that = (ThemeSettings) other;
        return tags.equals(that.tags) && Float.compare(blur, that.blur) == 0 && tint == that.tint
                && java.util.Objects.equals(preset, that.preset) && Float.compare(alpha, that.alpha) == 0
                && Float.compare(bright, that.bright) == 0 && glow == that.glow && animated == that.animated
                && hasBackdrop == that.hasBackdrop;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(tags, blur, tint, preset, alpha, bright, glow, animated, hasBackdrop);
    }

    @Override
    public String toString() {
        return "ThemeSettings(tags=" + tags + ", blur=" + blur + ", tint=#" + Integer.toHexString(tint) + ", preset=" + preset
                + ", alpha=" + alpha + ", bright=" + bright + ", glow=" + glow + ", animated=" + animated
                + ", hasBackdrop=" + hasBackdrop + ")";
    }
}

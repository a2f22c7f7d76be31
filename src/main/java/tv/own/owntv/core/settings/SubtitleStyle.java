/*
 * An immutable value that holds the settings used to draw subtitles. The enum `Position` gives the
 * placements and lets callers ask whether a placement is at the top, left or right. `equals` and
 * `hashCode` compare every field, so two styles with the same settings count as equal.
 */
package tv.own.owntv.core.settings;

import java.util.Objects;

import tv.own.owntv.core.theme.AppFontFamily;

/**
 * How subtitles are drawn: size, font, colour, position and background transparency. The
 * no-argument form holds the defaults that readers get before a stored style arrives.
 */
public final class SubtitleStyle {
    /** Where subtitles sit on the screen; DEFAULT leaves the player's own placement. */
    public enum Position {
        /**
         * `DEFAULT` returns false from `isTop`, `isLeft` and `isRight` alike.
         */
        DEFAULT,
        TOP_LEFT,
        TOP_CENTER,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_CENTER,
        BOTTOM_RIGHT;

        public final boolean isTop() {
            return this == TOP_LEFT || this == TOP_CENTER || this == TOP_RIGHT;
        }

        /**
         * The centre placements are neither left nor right, so `TOP_CENTER` and `BOTTOM_CENTER`
         * return false here and in `isRight`.
         */
        public final boolean isLeft() {
            return this == TOP_LEFT || this == BOTTOM_LEFT;
        }

        public final boolean isRight() {
            return this == TOP_RIGHT || this == BOTTOM_RIGHT;
        }
    }

    public final float textScale;
    public final AppFontFamily fontFamily;
    /**
     * `toString` prints this as a signed decimal, so the default `0xFFFFFFFF` appears as -1.
     */
    public final int textColor;
    public final Position position;
    public final float backgroundTransparency;

    public SubtitleStyle() {
        // The default style has no font family (null), a scale of 1.0 and a background
        // transparency of 0.5.
        this(1.0f, null, 0xFFFFFFFF, Position.DEFAULT, 0.5f);
    }

    public SubtitleStyle(float textScale, AppFontFamily fontFamily, int textColor, Position position, float backgroundTransparency) {
        this.textScale = textScale;
        this.fontFamily = fontFamily;
        this.textColor = textColor;
        this.position = position;
        this.backgroundTransparency = backgroundTransparency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubtitleStyle)) return false;
        SubtitleStyle s = (SubtitleStyle) o;
        // `Float.compare` treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // matches how `Objects.hash` boxes the floats.
        return Float.compare(textScale, s.textScale) == 0 && fontFamily == s.fontFamily && textColor == s.textColor
                && position == s.position && Float.compare(backgroundTransparency, s.backgroundTransparency) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(textScale, fontFamily, textColor, position, backgroundTransparency);
    }

    @Override
    public String toString() {
        return "SubtitleStyle(textScale=" + textScale + ", fontFamily=" + fontFamily + ", textColor=" + textColor
                + ", position=" + position + ", backgroundTransparency=" + backgroundTransparency + ")";
    }
}

package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.HomeTrendingStyle;

/** A home layout editor event (HeroActionRunner): show the trending row in the given style; the runner sends code 3. */
public final class TrendingStyleChange {
    public final int code;
    public final HomeTrendingStyle style;

    public TrendingStyleChange(int code, HomeTrendingStyle style) {
        this.code = code;
        this.style = style;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrendingStyleChange && ((TrendingStyleChange) o).code == code
                && ((TrendingStyleChange) o).style == style;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, style);
    }
}

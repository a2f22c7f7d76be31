package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.HomeTrendingStyle;

/**
 * The home screen's own settings: which hero rows (live, movies, series) are switched on, and how
 * the "Now Trending" row is shown. HeroActionRunner flips each flag and toggles the style; a new
 * HomeUiState starts from the defaults (every hero on, the HERO style).
 */
public final class HomeConfig {
    public final boolean liveHeroEnabled;
    public final boolean moviesHeroEnabled;
    public final boolean seriesHeroEnabled;
    public final HomeTrendingStyle trendingStyle;

    public HomeConfig() {
        this(true, true, true, HomeTrendingStyle.HERO);
    }

    public HomeConfig(boolean liveHeroEnabled, boolean moviesHeroEnabled, boolean seriesHeroEnabled, HomeTrendingStyle trendingStyle) {
        trendingStyle.getClass();
        this.liveHeroEnabled = liveHeroEnabled;
        this.moviesHeroEnabled = moviesHeroEnabled;
        this.seriesHeroEnabled = seriesHeroEnabled;
        this.trendingStyle = trendingStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeConfig)) {
            return false;
        }
        HomeConfig that = (HomeConfig) obj;
        return this.liveHeroEnabled == that.liveHeroEnabled && this.moviesHeroEnabled == that.moviesHeroEnabled
                && this.seriesHeroEnabled == that.seriesHeroEnabled && this.trendingStyle == that.trendingStyle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.liveHeroEnabled, this.moviesHeroEnabled, this.seriesHeroEnabled, this.trendingStyle);
    }

    @Override
    public String toString() {
        return "HomeConfig(liveHeroEnabled=" + this.liveHeroEnabled + ", moviesHeroEnabled=" + this.moviesHeroEnabled
                + ", seriesHeroEnabled=" + this.seriesHeroEnabled + ", trendingStyle=" + this.trendingStyle + ")";
    }
}

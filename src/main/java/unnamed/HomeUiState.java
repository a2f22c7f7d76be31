/*
 * Holds one immutable snapshot of a home screen: the trending and hero carousels with their
 * selected positions, continue-watching rows for movies and series, live and series rows, per-item
 * metadata and artwork maps, two guide windows, a config and a loading flag. The no-argument
 * constructor gives the initial state, with empty collections and loading set. copy derives a new
 * snapshot with a few fields replaced and leaves the source untouched. equals, hashCode and
 * toString each visit every field in declaration order.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * All fields are public and final, so replacing a value means building a new instance, usually
 * through copy.
 */
public final class HomeUiState {
    public final List trendingItems;
    /**
     * Position in trendingItems currently shown. Nothing here checks it against the list size, so
     * an empty list with index 0 is an accepted state.
     */
    public final int activeTrendingIndex;
    /**
     * Set to "EN" by the no-argument constructor.
     */
    public final String trendingPreferredLanguage;
    public final Map trendingSeasonCounts;
    public final List heroItems;
    public final int activeHeroIndex;
    public final List continueMovies;
    public final List continueSeries;
    public final Map heroMetadata;
    public final Map continuationArtwork;
    public final List recentLive;
    public final List favoriteLive;
    public final List favoriteSeries;
    public final List newestSeries;
    public final List recommendedSeries;
    public final unnamed.HomeConfig config;
    public final GuideWindow recentGuide;
    public final GuideWindow favoriteGuide;
    /**
     * Starts as true in the default state. copy always carries it over from the source, so only
     * the full constructor can set a different value.
     */
    public final boolean isLoading;

    /**
     * Initial state before any data arrives: every list and map is the shared empty instance, both
     * indices are 0, the language is "EN", and both guide windows are built from the same
     * arguments.
     */
    public HomeUiState() {
        this(EmptyList.INSTANCE, 0, "EN", EmptyMap.INSTANCE, EmptyList.INSTANCE, 0, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyMap.INSTANCE, EmptyMap.INSTANCE,
                EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, new unnamed.HomeConfig(), new GuideWindow(0L, 0L, 0L, 31), new GuideWindow(0L, 0L, 0L, 31), true);
    }

    public HomeUiState(List trendingItems, int activeTrendingIndex, String trendingPreferredLanguage, Map trendingSeasonCounts, List heroItems, int activeHeroIndex, List continueMovies, List continueSeries, Map heroMetadata, Map continuationArtwork, List recentLive, List favoriteLive, List favoriteSeries, List newestSeries, List recommendedSeries, unnamed.HomeConfig config, GuideWindow recentGuide, GuideWindow favoriteGuide, boolean isLoading) {
        // getClass() acts as a null check, so a null for any of these references throws
        // NullPointerException before any field is assigned.
        trendingItems.getClass();
        trendingPreferredLanguage.getClass();
        trendingSeasonCounts.getClass();
        heroItems.getClass();
        continueMovies.getClass();
        continueSeries.getClass();
        recentLive.getClass();
        favoriteLive.getClass();
        favoriteSeries.getClass();
        newestSeries.getClass();
        recommendedSeries.getClass();
        config.getClass();
        recentGuide.getClass();
        favoriteGuide.getClass();
        this.trendingItems = trendingItems;
        this.activeTrendingIndex = activeTrendingIndex;
        this.trendingPreferredLanguage = trendingPreferredLanguage;
        this.trendingSeasonCounts = trendingSeasonCounts;
        this.heroItems = heroItems;
        this.activeHeroIndex = activeHeroIndex;
        this.continueMovies = continueMovies;
        this.continueSeries = continueSeries;
        this.heroMetadata = heroMetadata;
        this.continuationArtwork = continuationArtwork;
        this.recentLive = recentLive;
        this.favoriteLive = favoriteLive;
        this.favoriteSeries = favoriteSeries;
        this.newestSeries = newestSeries;
        this.recommendedSeries = recommendedSeries;
        this.config = config;
        this.recentGuide = recentGuide;
        this.favoriteGuide = favoriteGuide;
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object other) {
        // Fast path for the same instance. The instanceof test that follows also returns false for
        // null.
        if (this == other) return true;
        if (!(other instanceof HomeUiState)) return false;
        HomeUiState that = (HomeUiState) other;
        // Compares field by field in declaration order, stopping at the first mismatch. The ints
        // and the boolean use ==, and references go through EqualityUtils.areEqual.
        return     EqualityUtils.areEqual(this.trendingItems, that.trendingItems) && this.activeTrendingIndex == that.activeTrendingIndex &&      EqualityUtils.areEqual(this.trendingPreferredLanguage, that.trendingPreferredLanguage) &&      EqualityUtils.areEqual(this.trendingSeasonCounts, that.trendingSeasonCounts) &&      EqualityUtils.areEqual(this.heroItems, that.heroItems) && this.activeHeroIndex == that.activeHeroIndex &&      EqualityUtils.areEqual(this.continueMovies, that.continueMovies) &&      EqualityUtils.areEqual(this.continueSeries, that.continueSeries) &&      EqualityUtils.areEqual(this.heroMetadata, that.heroMetadata) &&      EqualityUtils.areEqual(this.continuationArtwork, that.continuationArtwork) &&      EqualityUtils.areEqual(this.recentLive, that.recentLive) &&      EqualityUtils.areEqual(this.favoriteLive, that.favoriteLive) &&      EqualityUtils.areEqual(this.favoriteSeries, that.favoriteSeries) &&      EqualityUtils.areEqual(this.newestSeries, that.newestSeries) &&      EqualityUtils.areEqual(this.recommendedSeries, that.recommendedSeries) &&      EqualityUtils.areEqual(this.config, that.config) &&      EqualityUtils.areEqual(this.recentGuide, that.recentGuide) &&      EqualityUtils.areEqual(this.favoriteGuide, that.favoriteGuide) && this.isLoading == that.isLoading;
    }

    @Override
    public final int hashCode() {
        // Builds the hash as a running value threaded through each helper with multiplier 31, in
        // the same field order that equals uses.
        int hash = this.trendingItems.hashCode() * 31;
        int hash2 = HashCodeUtils.hashInt(this.activeTrendingIndex, hash, 31);
        int hash3 = HashCodeUtils.hashString(this.trendingPreferredLanguage, hash2, 31);
        int hash4 = MapHashCodeUtils.hashMap(this.trendingSeasonCounts, hash3, 31);
        int hash5 = HashCodeUtils.hashList(this.heroItems, hash4, 31);
        int hash6 = HashCodeUtils.hashInt(this.activeHeroIndex, hash5, 31);
        int hash7 = HashCodeUtils.hashList(this.continueMovies, hash6, 31);
        int hash8 = HashCodeUtils.hashList(this.continueSeries, hash7, 31);
        int hash9 = MapHashCodeUtils.hashMap(this.heroMetadata, hash8, 31);
        int hash10 = MapHashCodeUtils.hashMap(this.continuationArtwork, hash9, 31);
        int hash11 = HashCodeUtils.hashList(this.recentLive, hash10, 31);
        int hash12 = HashCodeUtils.hashList(this.favoriteLive, hash11, 31);
        int hash13 = HashCodeUtils.hashList(this.favoriteSeries, hash12, 31);
        int hash14 = HashCodeUtils.hashList(this.newestSeries, hash13, 31);
        int hash15 = HashCodeUtils.hashList(this.recommendedSeries, hash14, 31);
        // The last three references are folded inline: add the field's hash to the running value,
        // then multiply by 31. For example, a running value of 2 and a config hash of 5 give (5 +
        // 2) * 31 = 217.
        int hash16 = (this.config.hashCode() + hash15) * 31;
        int hash17 = (this.recentGuide.hashCode() + hash16) * 31;
        int hash18 = (this.favoriteGuide.hashCode() + hash17) * 31;
        // isLoading is added last, with no final multiply. Boolean.hashCode gives 1231 for true
        // and 1237 for false.
        return Boolean.hashCode(this.isLoading) + hash18;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value, separated by ", ", inside "HomeUiState(" and ")".
        StringBuilder sb2 = new StringBuilder("HomeUiState(trendingItems=");
        sb2.append(this.trendingItems).append(", activeTrendingIndex=");
        sb2.append(this.activeTrendingIndex).append(", trendingPreferredLanguage=");
        sb2.append(this.trendingPreferredLanguage).append(", trendingSeasonCounts=");
        sb2.append(this.trendingSeasonCounts).append(", heroItems=").append(this.heroItems);
        sb2.append(", activeHeroIndex=").append(this.activeHeroIndex).append(", continueMovies=");
        sb2.append(this.continueMovies).append(", continueSeries=").append(this.continueSeries);
        sb2.append(", heroMetadata=").append(this.heroMetadata).append(", continuationArtwork=");
        sb2.append(this.continuationArtwork).append(", recentLive=").append(this.recentLive);
        sb2.append(", favoriteLive=").append(this.favoriteLive).append(", favoriteSeries=");
        sb2.append(this.favoriteSeries).append(", newestSeries=").append(this.newestSeries);
        sb2.append(", recommendedSeries=").append(this.recommendedSeries).append(", config=");
        sb2.append(this.config).append(", recentGuide=").append(this.recentGuide);
        sb2.append(", favoriteGuide=").append(this.favoriteGuide).append(", isLoading=");
        // finishString receives the builder with "isLoading=" already appended, then the flag and
        // the closing ")".
        return MapHashCodeUtils.finishString(sb2, this.isLoading, ")");
    }

    /**
     * Takes up to five fields from the arguments and copies the rest from source. A set flag bit
     * keeps the source value for its field, and a clear bit takes the argument instead: 2 for
     * activeTrendingIndex, 32 for activeHeroIndex, 256 for heroMetadata, 512 for
     * continuationArtwork and 16384 for recommendedSeries. Each bit is 1 shifted left by the
     * field's constructor position, counting from 0; for example, recommendedSeries sits at
     * position 14 and 1 << 14 = 16384.
     */
    public static HomeUiState copy(HomeUiState source, int newActiveTrendingIndex, int newActiveHeroIndex, Map newHeroMetadata, Map newArtwork, List newRecommended, int flags) {
        List trendingItems = source.trendingItems;
        // Example: flags 17154 (2 + 256 + 512 + 16384) leaves only bit 32 clear, so the result
        // differs from source only in activeHeroIndex, which is taken from newActiveHeroIndex.
        int activeTrendingIndex = (flags & 2) != 0 ? source.activeTrendingIndex : newActiveTrendingIndex;
        String trendingPreferredLanguage = source.trendingPreferredLanguage;
        Map trendingSeasonCounts = source.trendingSeasonCounts;
        List heroItems = source.heroItems;
        int activeHeroIndex = (flags & 32) != 0 ? source.activeHeroIndex : newActiveHeroIndex;
        List continueMovies = source.continueMovies;
        List continueSeries = source.continueSeries;
        Map heroMetadata = (flags & 256) != 0 ? source.heroMetadata : newHeroMetadata;
        Map continuationArtwork = (flags & 512) != 0 ? source.continuationArtwork : newArtwork;
        List recentLive = source.recentLive;
        List favoriteLive = source.favoriteLive;
        List favoriteSeries = source.favoriteSeries;
        List newestSeries = source.newestSeries;
        List recommendedSeries = (flags & 16384) != 0 ? source.recommendedSeries : newRecommended;
        unnamed.HomeConfig config = source.config;
        GuideWindow recentGuide = source.recentGuide;
        GuideWindow favoriteGuide = source.favoriteGuide;
        boolean isLoading = source.isLoading;
        source.getClass();

        // These checks run on the values actually chosen. A null map or list argument whose bit is
        // clear throws NullPointerException here, while a null argument whose bit is set is never
        // read.
        trendingItems.getClass();
        trendingPreferredLanguage.getClass();
        trendingSeasonCounts.getClass();
        heroItems.getClass();
        continueMovies.getClass();
        continueSeries.getClass();
        heroMetadata.getClass();
        continuationArtwork.getClass();
        recentLive.getClass();
        favoriteLive.getClass();
        favoriteSeries.getClass();
        newestSeries.getClass();
        recommendedSeries.getClass();
        config.getClass();
        recentGuide.getClass();
        favoriteGuide.getClass();

        // Goes through the full constructor, which repeats the null checks on most of these
        // fields.
        return new HomeUiState(trendingItems, activeTrendingIndex, trendingPreferredLanguage, trendingSeasonCounts, heroItems, activeHeroIndex, continueMovies, continueSeries, heroMetadata, continuationArtwork, recentLive, favoriteLive, favoriteSeries, newestSeries, recommendedSeries, config, recentGuide, favoriteGuide, isLoading);
    }
}

package unnamed;

/**
 * The stores a category editor lists items from: custom categories, live channels, movies and
 * series, with the chosen source ({@code providerState}).
 */
public final class CategorySources {
    public final ContentSource2 customSource;
    public final ProviderStateHolder providerState;
    public final LiveSource liveSource;
    public final MovieDao movieSource;
    public final SeriesDaoHolder seriesSource;

    public CategorySources(ContentSource2 customSource, ProviderStateHolder providerState, LiveSource liveSource,
            MovieDao movieSource, SeriesDaoHolder seriesSource) {
        this.customSource = customSource;
        this.providerState = providerState;
        this.liveSource = liveSource;
        this.movieSource = movieSource;
        this.seriesSource = seriesSource;
    }
}

package unnamed;

/**
 * The live catalogue of the sources (Koin: DependencyFactory case 2): the source store, the
 * channel, movie and series stores, playback progress, the category cache and the scheduler
 * (typed {@code Object} here until its class is written).
 */
public final class LiveCatalogRepository {
    public final SourceStore sourceStore;
    public final LiveSource liveSource;
    public final MovieDao movieDao;
    public final SeriesDaoHolder seriesDao;
    public final ProgressDao progressDao;
    public final EpisodeCache categoryCache;
    public final Object scheduler;

    public LiveCatalogRepository(SourceStore sourceStore, LiveSource liveSource, MovieDao movieDao,
            SeriesDaoHolder seriesDao, ProgressDao progressDao, EpisodeCache categoryCache, Object scheduler) {
        this.sourceStore = sourceStore;
        this.liveSource = liveSource;
        this.movieDao = movieDao;
        this.seriesDao = seriesDao;
        this.progressDao = progressDao;
        this.categoryCache = categoryCache;
        this.scheduler = scheduler;
    }
}

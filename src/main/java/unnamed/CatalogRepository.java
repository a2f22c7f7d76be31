package unnamed;

/**
 * The movie and series catalogue of the sources (Koin: DependencyFactory case 1): the source
 * store, the movie and series DAOs, playback progress, the category cache and the scheduler.
 * The scheduler is typed {@code Object} here until its class is written.
 */
public final class CatalogRepository {
    public final SourceStore sourceStore;
    public final MovieDao movieDao;
    public final SeriesDaoHolder seriesDao;
    public final ProgressDao progressDao;
    public final EpisodeCache categoryCache;
    public final Object scheduler;

    public CatalogRepository(SourceStore sourceStore, MovieDao movieDao, SeriesDaoHolder seriesDao,
            ProgressDao progressDao, EpisodeCache categoryCache, Object scheduler) {
        this.sourceStore = sourceStore;
        this.movieDao = movieDao;
        this.seriesDao = seriesDao;
        this.progressDao = progressDao;
        this.categoryCache = categoryCache;
        this.scheduler = scheduler;
    }
}

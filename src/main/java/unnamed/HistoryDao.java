package unnamed;

import tv.own.owntv.core.settings.SettingsRepository;

/**
 * The watch-history side of the library (Koin: DependencyFactory case 3): built with the Android
 * context and the content stores, the media flow provider (typed {@code Object} here until its
 * class is written), the settings and the catalogue.
 */
public final class HistoryDao {
    public final android.content.Context context;
    public final SourceStore sourceStore;
    public final LiveSource liveSource;
    public final MovieDao movieDao;
    public final SeriesDaoHolder seriesDao;
    public final ProgressDao progressDao;
    public final VodDao vodDao;
    public final Object mediaFlowProvider;
    public final SettingsRepository settings;
    public final CatalogRepository catalogRepository;
    public final CatalogIndex catalogIndex;

    public HistoryDao(android.content.Context context, SourceStore sourceStore, LiveSource liveSource, MovieDao movieDao,
            SeriesDaoHolder seriesDao, ProgressDao progressDao, VodDao vodDao, Object mediaFlowProvider,
            SettingsRepository settings, CatalogRepository catalogRepository, CatalogIndex catalogIndex) {
        this.context = context;
        this.sourceStore = sourceStore;
        this.liveSource = liveSource;
        this.movieDao = movieDao;
        this.seriesDao = seriesDao;
        this.progressDao = progressDao;
        this.vodDao = vodDao;
        this.mediaFlowProvider = mediaFlowProvider;
        this.settings = settings;
        this.catalogRepository = catalogRepository;
        this.catalogIndex = catalogIndex;
    }
}

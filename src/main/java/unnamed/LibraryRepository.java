package unnamed;

/**
 * The content library (Koin: DependencyFactory case 5): the movie and series catalogue, the live
 * catalogue and the watch history together.
 */
public final class LibraryRepository {
    public final CatalogRepository catalogRepository;
    public final LiveCatalogRepository liveCatalogRepository;
    public final HistoryDao historyDao;

    public LibraryRepository(CatalogRepository catalogRepository, LiveCatalogRepository liveCatalogRepository,
            HistoryDao historyDao) {
        this.catalogRepository = catalogRepository;
        this.liveCatalogRepository = liveCatalogRepository;
        this.historyDao = historyDao;
    }
}

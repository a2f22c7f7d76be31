package unnamed;

import tv.own.owntv.core.database.OwnTVDatabase;

/**
 * The factories of the database module (ValueMapper case 12), one per index: case 4 builds the
 * database, the others hand out one of its DAOs, taking the database from the same scope. Each
 * product is of the class that its binding is keyed by.
 */
public final class ProviderC implements SuspendFunction2 {
    public final int index;

    public ProviderC(int index) {
        this.index = index;
    }

    @Override
    public final Object o(Object scope, Object parameters) {
        f75 single = (f75) scope;
        uf4 it = (uf4) parameters;
        single.getClass();
        it.getClass();
        switch (index) {
            case 0:
                // Bound as LiveSource: its users read channels through it.
                return database(single).channelDao();
            case 1:
                return database(single).movieDao();
            case 2:
                // Bound as SeriesDaoHolder, which its users cast to SeriesDao.
                return database(single).seriesDao();
            case 4:
                return OwnTVDatabase.create(xh3.g(single));
            case 6:
                return database(single).progressDao();
            case 7:
                return database(single).channelDao();
            case 9:
                // Bound as ContentSource2, the custom-category source of the category screens.
                return database(single).customCategoryDao();
            case 12:
                // Bound under its own class: the per-item playback preferences.
                return database(single).playbackPrefsDao();
            case 13:
                // Bound as DownloadSink: the downloads DAO.
                return database(single).downloadDao();
            case 14:
                // Bound as CacheStore, which the guide DAO implements.
                return database(single).epgDao();
            case 3:
                // Cases 3, 5, 8, 10 and 11 are keyed by classes with no DAO of the database behind
                // them yet (seasons, episodes, caches): each is a plain object of its key class.
                return new SeasonDao();
            case 5:
                return new EpisodeRepository();
            case 8:
                return new EpisodeDao();
            case 10:
                return new DownloadCache();
            case 11:
                return new ImageCache();
            default:
                throw new IllegalStateException("No database definition for case " + index);
        }
    }

    private static OwnTVDatabase database(f75 scope) {
        return (OwnTVDatabase) scope.g(uz4.a(OwnTVDatabase.class), null);
    }
}

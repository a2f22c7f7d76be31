package unnamed;

import tv.own.owntv.core.database.HistoryDaoImpl;
import tv.own.owntv.core.database.OwnTVDatabase;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(9): the watch history
 * that the movie and series view models write positions to ({@code watchHistory.store}, in
 * ProgressSaveCoroutine.kt).
 */
public final class WatchHistoryRepository {
    private volatile HistoryDaoImpl store;

    public WatchHistoryRepository(HistoryDaoImpl store) {
        this.store = store;
    }

    /** ProviderA(9)'s form: the history of the app's database, taken at first use. */
    public WatchHistoryRepository() {
    }

    /** The watch_history table. */
    public HistoryDaoImpl getStore() {
        HistoryDaoImpl dao = store;
        if (dao == null) {
            dao = OwnTVDatabase.getInstance().historyDao();
            store = dao;
        }
        return dao;
    }
}

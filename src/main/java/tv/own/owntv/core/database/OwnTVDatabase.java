/*
 * Holds the app's single Room database. create builds it from the application context under a lock
 * and stores it, and getInstance returns that stored object to callers that have no context. The
 * abstract accessors are the DAOs that OwnTVDatabase_Impl supplies. create must have run once
 * before any getInstance call, or getInstance throws.
 */
package tv.own.owntv.core.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.CacheDaoImpl;
import unnamed.CategoryDaoImpl;
import unnamed.ChannelDao;
import unnamed.CustomCategoryDaoImpl;
import unnamed.DownloadDaoImpl;
import unnamed.EpgDaoImpl;
import unnamed.FavoriteDao;
import unnamed.GroupDaoImpl;
import unnamed.LabelDaoImpl;
import unnamed.MovieDao;
import unnamed.PositionDaoImpl;
import unnamed.ProgressDao;
import unnamed.ProviderCategoryDaoImpl;
import unnamed.SeriesDao;
import unnamed.SourceDao;

/**
 * The app's Room database ({@code owntv.db}). Its schema and DAO instances live in
 * {@link OwnTVDatabase_Impl}, which Room finds by name when {@link #create} builds the database.
 */
public abstract class OwnTVDatabase extends RoomDatabase {
    /**
     * The file name handed to Room's builder; another name would open a different file and leave
     * the existing data where it is.
     */
    public static final String NAME = "owntv.db";

    /**
     * volatile so that a thread reading it outside the lock, in create or getInstance, sees a
     * fully built database and not a half-published one.
     */
    private static volatile OwnTVDatabase instance;

    /** Builds the database once; later calls return the same instance. */
    public static OwnTVDatabase create(Context context) {
        // Reads the field once into a local, so the usual path costs a single volatile read and
        // takes no lock.
        OwnTVDatabase db = instance;
        if (db == null) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases over the same file.
            synchronized (OwnTVDatabase.class) {
                db = instance;
                if (db == null) {
                    // The application context keeps the stored database from holding on to an
                    // activity; the context passed by any later call is not used.
                    db = Room.databaseBuilder(context.getApplicationContext(), OwnTVDatabase.class, NAME).build();
                    instance = db;
                }
            }
        }
        return db;
    }

    /** The instance built by {@link #create}. */
    public static OwnTVDatabase getInstance() {
        OwnTVDatabase db = instance;
        if (db == null) {
            throw new IllegalStateException("OwnTVDatabase has not been created yet");
        }
        return db;
    }

    /**
     * OwnTVDatabase_Impl overrides each accessor, and some overrides narrow the return type to the
     * concrete DAO class, as sourceDao returns SourceDaoImpl.
     */
    public abstract SourceDao sourceDao();

    public abstract ProfileDaoImpl profileDao();

    public abstract CategoryDaoImpl categoryDao();

    public abstract ProviderCategoryDaoImpl providerCategoryDao();

    public abstract ChannelDao channelDao();

    public abstract MovieDao movieDao();

    public abstract SeriesDao seriesDao();

    public abstract EpgDaoImpl epgDao();

    public abstract FavoriteDao favoriteDao();

    public abstract HistoryDaoImpl historyDao();

    public abstract ProgressDao progressDao();

    public abstract PositionDaoImpl positionDao();

    public abstract PlaybackPrefsDaoImpl playbackPrefsDao();

    public abstract CustomCategoryDaoImpl customCategoryDao();

    public abstract GroupDaoImpl groupDao();

    public abstract LabelDaoImpl labelDao();

    public abstract CacheDaoImpl cacheDao();

    public abstract MetadataDaoImpl metadataDao();

    public abstract TrendingDaoImpl trendingDao();

    public abstract SubtitleDaoImpl subtitleDao();

    public abstract DownloadDaoImpl downloadDao();
}

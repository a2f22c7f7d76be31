/*
 * Creates and opens the schema of the app's Room database and hands out its DAOs. Room drives the
 * open delegate: on a new file createAllTables runs every CREATE statement, then the full-text
 * sync triggers for each FTS_TABLES pair, then records IDENTITY_HASH; every open turns foreign
 * keys on and starts the invalidation tracker; around a migration the sync triggers are dropped
 * and re-added. TABLES is shared by dropping, invalidation tracking and clearing, and FTS_TABLES
 * by trigger creation and the tracker's shadow map. Each DAO accessor builds its DAO on its first
 * call and returns that same object afterwards.
 */
package tv.own.owntv.core.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.CacheDaoImpl;
import unnamed.CategoryDaoImpl;
import unnamed.ChannelDaoImpl;
import unnamed.CustomCategoryDaoImpl;
import unnamed.DownloadDaoImpl;
import unnamed.EpgDaoImpl;
import unnamed.FavoriteDaoImpl;
import unnamed.GroupDaoImpl;
import unnamed.LabelDaoImpl;
import unnamed.MovieDaoImpl;
import unnamed.PositionDaoImpl;
import unnamed.ProgressDaoImpl;
import unnamed.ProviderCategoryDaoImpl;
import unnamed.SeriesDaoImpl;
import unnamed.SourceDaoImpl;

/**
 * The schema of {@link OwnTVDatabase}, written the way Room's generated {@code _Impl} writes it: an open
 * delegate that creates every table, index and full-text table, and one lazily made instance per DAO.
 * The tables and columns are the ones that the app's SQL names and reads. {@code channels_fts},
 * {@code movies_fts} and {@code series_fts} index {@code name} of their content table and are kept in
 * step with it by triggers (as Room does for an FTS4 entity with a content entity).
 */
public final class OwnTVDatabase_Impl extends OwnTVDatabase {
    /**
     * The schema version given to the open delegate. Raising it makes Room look for a migration
     * from 1 before opening, and the builder in OwnTVDatabase.create registers none.
     */
    static final int VERSION = 1;
    /**
     * Written into room_master_table when the tables are first created and compared by Room on
     * each later open. It is passed as both the identity and the legacy hash, so changing the
     * string alone makes an existing file fail that comparison.
     */
    static final String IDENTITY_HASH = "owntv-schema-1";

    /** Content tables, in the order they are created. */
    static final String[] TABLES = {
        "sources", "profiles", "profile_sources", "categories", "provider_category_members", "channels",
        "movies", "series", "seasons", "episodes", "epg_channels", "epg_programmes", "favorites",
        "watch_history", "playback_progress", "playback_prefs", "content_order", "custom_category_members",
        "downloads", "subtitle_cache", "subtitle_selections", "subtitle_timings", "subtitle_links",
        "channels_fts", "movies_fts", "series_fts",
    };

    /**
     * Every statement uses IF NOT EXISTS, so running the list on a file that already has a table
     * leaves it untouched. The three FTS4 tables come last, after channels, movies and series,
     * whose name column they index. The download and subtitle statements are taken from their DAO
     * classes, so each of those tables is written in one place. The unique index on
     * playback_progress keeps one row per profile, media type and item even though id is its
     * primary key.
     */
    static final String[] CREATE_STATEMENTS = {
        "CREATE TABLE IF NOT EXISTS `sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, "
            + "`type` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT, `password` TEXT, `mac` TEXT, "
            + "`stalkerSerialNumber` TEXT, `stalkerDeviceId` TEXT, `stalkerDeviceId2` TEXT, `stalkerSignature` TEXT, "
            + "`userAgent` TEXT, `referer` TEXT, `epgUrl` TEXT, `syncLive` INTEGER NOT NULL DEFAULT 1, "
            + "`syncMovies` INTEGER NOT NULL DEFAULT 1, `syncSeries` INTEGER NOT NULL DEFAULT 1, "
            + "`preferHls` INTEGER NOT NULL DEFAULT 0, `livePrerollSecs` INTEGER NOT NULL DEFAULT 0, "
            + "`liveEnginePreference` TEXT, `liveLatencyMode` TEXT, `liveLatencyCustomSecs` INTEGER NOT NULL DEFAULT 0, "
            + "`hlsSupported` INTEGER NOT NULL DEFAULT 0, `maxConnections` INTEGER, "
            + "`createdAt` INTEGER NOT NULL DEFAULT 0, `lastSyncAt` INTEGER, `managed` INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, "
            + "`avatarColor` INTEGER NOT NULL DEFAULT 0, `avatarId` INTEGER NOT NULL DEFAULT 0, "
            + "`isKids` INTEGER NOT NULL DEFAULT 0, `pinHash` TEXT, `createdAt` INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS `profile_sources` (`profileId` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, "
            + "PRIMARY KEY(`profileId`, `sourceId`), "
            + "FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, "
            + "FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE INDEX IF NOT EXISTS `index_profile_sources_sourceId` ON `profile_sources` (`sourceId`)",
        "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`sourceId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `remoteId` TEXT, `name` TEXT NOT NULL, "
            + "`sortOrder` INTEGER NOT NULL DEFAULT 0)",
        "CREATE INDEX IF NOT EXISTS `index_categories_sourceId_mediaType` ON `categories` (`sourceId`, `mediaType`)",
        "CREATE TABLE IF NOT EXISTS `provider_category_members` (`sourceId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, "
            + "`remoteId` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, "
            + "PRIMARY KEY(`sourceId`, `mediaType`, `remoteId`, `categoryId`))",
        "CREATE INDEX IF NOT EXISTS `index_provider_category_members_categoryId` ON `provider_category_members` (`categoryId`)",
        "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceId` INTEGER NOT NULL, "
            + "`categoryId` INTEGER, `remoteId` TEXT, `name` TEXT NOT NULL, `number` INTEGER NOT NULL DEFAULT 0, "
            + "`logoUrl` TEXT, `streamUrl` TEXT NOT NULL, `epgChannelId` TEXT, `catchup` INTEGER NOT NULL DEFAULT 0, "
            + "`catchupDays` INTEGER NOT NULL DEFAULT 0, `sortOrder` INTEGER NOT NULL DEFAULT 0, `httpHeaders` TEXT, "
            + "`drmConfig` TEXT, `addedAt` INTEGER NOT NULL DEFAULT 0, `contentHash` INTEGER NOT NULL DEFAULT 0)",
        "CREATE INDEX IF NOT EXISTS `index_channels_sourceId` ON `channels` (`sourceId`)",
        "CREATE INDEX IF NOT EXISTS `index_channels_categoryId` ON `channels` (`categoryId`)",
        "CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceId` INTEGER NOT NULL, "
            + "`categoryId` INTEGER, `name` TEXT NOT NULL, `posterUrl` TEXT, `backdropUrl` TEXT, `year` INTEGER, "
            + "`rating` REAL, `durationSecs` INTEGER, `plot` TEXT, `streamUrl` TEXT NOT NULL, `containerExt` TEXT, "
            + "`remoteId` TEXT, `addedAt` INTEGER NOT NULL DEFAULT 0, `sortOrder` INTEGER NOT NULL DEFAULT 0, "
            + "`httpHeaders` TEXT, `drmConfig` TEXT, `contentHash` INTEGER NOT NULL DEFAULT 0, `canonicalTitle` TEXT, "
            + "`titleSignature` TEXT NOT NULL DEFAULT '', `parsedYear` INTEGER, `providerLanguage` TEXT, "
            + "`qualityRank` INTEGER NOT NULL DEFAULT 0, `advertisedCapabilities` INTEGER NOT NULL DEFAULT 0)",
        "CREATE INDEX IF NOT EXISTS `index_movies_sourceId` ON `movies` (`sourceId`)",
        "CREATE INDEX IF NOT EXISTS `index_movies_categoryId` ON `movies` (`categoryId`)",
        "CREATE INDEX IF NOT EXISTS `index_movies_sourceId_remoteId` ON `movies` (`sourceId`, `remoteId`)",
        "CREATE TABLE IF NOT EXISTS `series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceId` INTEGER NOT NULL, "
            + "`categoryId` INTEGER, `name` TEXT NOT NULL, `posterUrl` TEXT, `backdropUrl` TEXT, `year` INTEGER, "
            + "`rating` REAL, `plot` TEXT, `remoteId` TEXT, `sortOrder` INTEGER NOT NULL DEFAULT 0, "
            + "`contentHash` INTEGER NOT NULL DEFAULT 0, `addedAt` INTEGER NOT NULL DEFAULT 0, "
            + "`episodesSyncedAt` INTEGER NOT NULL DEFAULT 0, `canonicalTitle` TEXT, "
            + "`titleSignature` TEXT NOT NULL DEFAULT '', `parsedYear` INTEGER, `providerLanguage` TEXT, "
            + "`qualityRank` INTEGER NOT NULL DEFAULT 0, `advertisedCapabilities` INTEGER NOT NULL DEFAULT 0)",
        "CREATE INDEX IF NOT EXISTS `index_series_sourceId` ON `series` (`sourceId`)",
        "CREATE INDEX IF NOT EXISTS `index_series_categoryId` ON `series` (`categoryId`)",
        "CREATE INDEX IF NOT EXISTS `index_series_sourceId_remoteId` ON `series` (`sourceId`, `remoteId`)",
        "CREATE TABLE IF NOT EXISTS `seasons` (`seriesId` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `name` TEXT, "
            + "PRIMARY KEY(`seriesId`, `seasonNumber`), "
            + "FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE TABLE IF NOT EXISTS `episodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seriesId` INTEGER NOT NULL, "
            + "`seasonId` INTEGER, `seasonNumber` INTEGER NOT NULL DEFAULT 0, `episodeNumber` INTEGER NOT NULL DEFAULT 0, "
            + "`name` TEXT, `plot` TEXT, `streamUrl` TEXT NOT NULL, `durationSecs` INTEGER, `containerExt` TEXT, "
            + "`remoteId` TEXT, `httpHeaders` TEXT, `drmConfig` TEXT, "
            + "FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE INDEX IF NOT EXISTS `index_episodes_seriesId` ON `episodes` (`seriesId`)",
        "CREATE TABLE IF NOT EXISTS `epg_channels` (`sourceId` INTEGER NOT NULL, `epgChannelId` TEXT NOT NULL, "
            + "`displayName` TEXT, `iconUrl` TEXT, PRIMARY KEY(`sourceId`, `epgChannelId`))",
        "CREATE TABLE IF NOT EXISTS `epg_programmes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`sourceId` INTEGER NOT NULL, `epgChannelId` TEXT NOT NULL, `startMs` INTEGER NOT NULL, "
            + "`stopMs` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `contentHash` INTEGER NOT NULL DEFAULT 0)",
        "CREATE INDEX IF NOT EXISTS `index_epg_programmes_epgChannelId_startMs` ON `epg_programmes` (`epgChannelId`, `startMs`)",
        "CREATE INDEX IF NOT EXISTS `index_epg_programmes_sourceId` ON `epg_programmes` (`sourceId`)",
        "CREATE TABLE IF NOT EXISTS `favorites` (`profileId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, "
            + "`itemId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL DEFAULT 0, "
            + "PRIMARY KEY(`profileId`, `mediaType`, `itemId`))",
        "CREATE TABLE IF NOT EXISTS `watch_history` (`profileId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, "
            + "`itemId` INTEGER NOT NULL, `watchedAt` INTEGER NOT NULL DEFAULT 0, `positionMs` INTEGER NOT NULL DEFAULT 0, "
            + "PRIMARY KEY(`profileId`, `mediaType`, `itemId`))",
        "CREATE TABLE IF NOT EXISTS `playback_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`profileId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `itemId` INTEGER NOT NULL, "
            + "`positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_playback_progress_profileId_mediaType_itemId` "
            + "ON `playback_progress` (`profileId`, `mediaType`, `itemId`)",
        "CREATE TABLE IF NOT EXISTS `playback_prefs` (`profileId` INTEGER NOT NULL, `contentKey` TEXT NOT NULL, "
            + "`zoomMode` TEXT, `volumeBoost` INTEGER, `audioDelayMs` INTEGER, `updatedAt` INTEGER NOT NULL DEFAULT 0, "
            + "PRIMARY KEY(`profileId`, `contentKey`))",
        "CREATE TABLE IF NOT EXISTS `content_order` (`profileId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, "
            + "`contextKey` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `position` INTEGER NOT NULL, "
            + "PRIMARY KEY(`profileId`, `mediaType`, `contextKey`, `itemId`))",
        "CREATE TABLE IF NOT EXISTS `custom_category_members` (`profileId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, "
            + "`contextKey` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT 0, "
            + "PRIMARY KEY(`profileId`, `mediaType`, `contextKey`, `itemId`))",
        DownloadDaoImpl.CREATE_TABLE,
        DownloadDaoImpl.CREATE_INDEX,
        DownloadDaoImpl.CREATE_MEDIA_INDEX,
        SubtitleDaoImpl.CREATE_STATEMENTS[0],
        SubtitleDaoImpl.CREATE_STATEMENTS[1],
        SubtitleDaoImpl.CREATE_STATEMENTS[2],
        SubtitleDaoImpl.CREATE_STATEMENTS[3],
        "CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL, content=`channels`, tokenize=unicode61)",
        "CREATE VIRTUAL TABLE IF NOT EXISTS `movies_fts` USING FTS4(`name` TEXT NOT NULL, content=`movies`, tokenize=unicode61)",
        "CREATE VIRTUAL TABLE IF NOT EXISTS `series_fts` USING FTS4(`name` TEXT NOT NULL, content=`series`, tokenize=unicode61)",
    };

    /** Full-text table → its content table. */
    static final String[][] FTS_TABLES = {
        {"channels_fts", "channels"},
        {"movies_fts", "movies"},
        {"series_fts", "series"},
    };

    /**
     * Each DAO field stays null until its accessor first runs and is then set once under this
     * object's monitor. volatile makes a set value visible to threads that read it without the
     * lock.
     */
    private volatile SourceDaoImpl sourceDao;
    private volatile ProfileDaoImpl profileDao;
    private volatile CategoryDaoImpl categoryDao;
    private volatile ProviderCategoryDaoImpl providerCategoryDao;
    private volatile ChannelDaoImpl channelDao;
    private volatile MovieDaoImpl movieDao;
    private volatile SeriesDaoImpl seriesDao;
    private volatile EpgDaoImpl epgDao;
    private volatile FavoriteDaoImpl favoriteDao;
    private volatile HistoryDaoImpl historyDao;
    private volatile ProgressDaoImpl progressDao;
    private volatile PositionDaoImpl positionDao;
    private volatile PlaybackPrefsDaoImpl playbackPrefsDao;
    private volatile CustomCategoryDaoImpl customCategoryDao;
    private volatile GroupDaoImpl groupDao;
    private volatile LabelDaoImpl labelDao;
    private volatile CacheDaoImpl cacheDao;
    private volatile MetadataDaoImpl metadataDao;
    private volatile TrendingDaoImpl trendingDao;
    private volatile SubtitleDaoImpl subtitleDao;
    private volatile DownloadDaoImpl downloadDao;

    /** The statements that keep a content table's full-text index in step (Room's FTS content-sync triggers). */
    static String[] ftsTriggers(String fts, String content) {
        // Every trigger name carries the room_fts_content_sync_ prefix, which is the prefix Room's
        // dropFtsSyncTriggers matches in onPreMigrate; a trigger named otherwise would survive
        // that drop.
        String prefix = "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_" + fts;
        // docid mirrors the content row's rowid. Worked case for the pair (movies_fts, movies)
        // when movie row 5 is renamed: BEFORE UPDATE deletes docid 5 while the row still holds the
        // old name, and AFTER UPDATE inserts docid 5 with the new name. An FTS4 table over
        // external content needs the delete to run before the row changes, since the index reads
        // the old text from the content table to remove it. A match found in movies_fts joins back
        // to movies through rowid.
        return new String[] {
            prefix + "_BEFORE_UPDATE BEFORE UPDATE ON `" + content + "` BEGIN DELETE FROM `" + fts
                + "` WHERE `docid`=OLD.`rowid`; END",
            prefix + "_BEFORE_DELETE BEFORE DELETE ON `" + content + "` BEGIN DELETE FROM `" + fts
                + "` WHERE `docid`=OLD.`rowid`; END",
            prefix + "_AFTER_UPDATE AFTER UPDATE ON `" + content + "` BEGIN INSERT INTO `" + fts
                + "`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END",
            prefix + "_AFTER_INSERT AFTER INSERT ON `" + content + "` BEGIN INSERT INTO `" + fts
                + "`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END",
        };
    }

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        // Room calls createAllTables only on a file with no schema, onOpen on every open, and the
        // two migrate hooks on either side of a migration.
        return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // Tables, indexes and FTS tables are created first, because a trigger can only be
                // created on a table that already exists.
                for (String sql : CREATE_STATEMENTS) {
                    SQLite.execSQL(connection, sql);
                }
                // Four triggers per pair, so twelve in all for the three pairs.
                for (String[] fts : FTS_TABLES) {
                    for (String trigger : ftsTriggers(fts[0], fts[1])) {
                        SQLite.execSQL(connection, trigger);
                    }
                }
                // The master table is what Room reads the stored identity hash from on the next
                // open; without this row that comparison has nothing to find.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '"
                    + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Drops in reverse creation order, so profile_sources, seasons and episodes go
                // before the profiles, sources and series their foreign keys refer to. Only tables
                // named in TABLES are dropped.
                for (int i = TABLES.length - 1; i >= 0; i--) {
                    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + TABLES[i] + "`");
                }
            }

            // Nothing extra is needed after the first creation; the tables start empty.
            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // SQLite keeps foreign keys off on each new connection, so this runs on every
                // open. Without it the ON DELETE CASCADE clauses do nothing: deleting series row 3
                // would leave its seasons and episodes rows in place, and deleting a profile or
                // source would leave its profile_sources rows.
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                // Starts Room's change tracking on this connection, so observable queries learn
                // about writes to the tables named in TABLES.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes the sync triggers before a migration, so migration steps that rewrite
                // channels, movies or series do not fire them against an index whose shape may be
                // changing.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                // Puts back the same twelve triggers that createAllTables adds, so a migrated file
                // keeps its full-text index in step just like a newly created one.
                for (String[] fts : FTS_TABLES) {
                    for (String trigger : ftsTriggers(fts[0], fts[1])) {
                        SQLite.execSQL(connection, trigger);
                    }
                }
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Reports the schema as valid without reading it, so Room opens the file whatever
                // columns the existing tables actually have.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Maps each FTS table to its content table, so an observer of channels_fts, movies_fts or
        // series_fts is told about changes to channels, movies or series.
        Map<String, String> shadowTables = new HashMap<>();
        for (String[] fts : FTS_TABLES) {
            shadowTables.put(fts[0], fts[1]);
        }
        // The schema declares no views, so this map stays empty.
        Map<String, Set<String>> viewTables = new HashMap<>();
        // Room's tracker tracks only the tables passed in here, so a table added to
        // CREATE_STATEMENTS must also be added to TABLES before anything can observe it.
        return new InvalidationTracker(this, shadowTables, viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // true tells Room that the schema has foreign keys, so it relaxes their checks while it
        // deletes the rows of every table in TABLES. The table definitions themselves stay in
        // place.
        performClear(true, TABLES);
    }

    /**
     * First check without the lock, second under this object's monitor, so threads making the
     * first call at the same moment still share one DAO. Every accessor below repeats this pattern
     * for its own field.
     */
    @Override
    public SourceDaoImpl sourceDao() {
        if (sourceDao == null) {
            synchronized (this) {
                if (sourceDao == null) sourceDao = new SourceDaoImpl(this);
            }
        }
        return sourceDao;
    }

    @Override
    public ProfileDaoImpl profileDao() {
        if (profileDao == null) {
            synchronized (this) {
                if (profileDao == null) profileDao = new ProfileDaoImpl(this);
            }
        }
        return profileDao;
    }

    @Override
    public CategoryDaoImpl categoryDao() {
        if (categoryDao == null) {
            synchronized (this) {
                if (categoryDao == null) categoryDao = new CategoryDaoImpl(this);
            }
        }
        return categoryDao;
    }

    @Override
    public ProviderCategoryDaoImpl providerCategoryDao() {
        if (providerCategoryDao == null) {
            synchronized (this) {
                if (providerCategoryDao == null) providerCategoryDao = new ProviderCategoryDaoImpl(this);
            }
        }
        return providerCategoryDao;
    }

    /**
     * Returns ChannelDaoImpl, narrowing the ChannelDao that OwnTVDatabase declares; callers that
     * hold the base type see only ChannelDao.
     */
    @Override
    public ChannelDaoImpl channelDao() {
        if (channelDao == null) {
            synchronized (this) {
                if (channelDao == null) channelDao = new ChannelDaoImpl(this);
            }
        }
        return channelDao;
    }

    @Override
    public MovieDaoImpl movieDao() {
        if (movieDao == null) {
            synchronized (this) {
                if (movieDao == null) movieDao = new MovieDaoImpl(this);
            }
        }
        return movieDao;
    }

    @Override
    public SeriesDaoImpl seriesDao() {
        if (seriesDao == null) {
            synchronized (this) {
                if (seriesDao == null) seriesDao = new SeriesDaoImpl(this);
            }
        }
        return seriesDao;
    }

    @Override
    public EpgDaoImpl epgDao() {
        if (epgDao == null) {
            synchronized (this) {
                if (epgDao == null) epgDao = new EpgDaoImpl(this);
            }
        }
        return epgDao;
    }

    @Override
    public FavoriteDaoImpl favoriteDao() {
        if (favoriteDao == null) {
            synchronized (this) {
                if (favoriteDao == null) favoriteDao = new FavoriteDaoImpl(this);
            }
        }
        return favoriteDao;
    }

    /**
     * The primary key (profileId, mediaType, itemId) of watch_history is what turns
     * HistoryDaoImpl.upsert's INSERT OR REPLACE into a replacement of one row per profile and item
     * rather than a second row.
     */
    @Override
    public HistoryDaoImpl historyDao() {
        if (historyDao == null) {
            synchronized (this) {
                if (historyDao == null) historyDao = new HistoryDaoImpl(this);
            }
        }
        return historyDao;
    }

    @Override
    public ProgressDaoImpl progressDao() {
        if (progressDao == null) {
            synchronized (this) {
                if (progressDao == null) progressDao = new ProgressDaoImpl(this);
            }
        }
        return progressDao;
    }

    @Override
    public PositionDaoImpl positionDao() {
        if (positionDao == null) {
            synchronized (this) {
                if (positionDao == null) positionDao = new PositionDaoImpl(this);
            }
        }
        return positionDao;
    }

    @Override
    public PlaybackPrefsDaoImpl playbackPrefsDao() {
        if (playbackPrefsDao == null) {
            synchronized (this) {
                if (playbackPrefsDao == null) playbackPrefsDao = new PlaybackPrefsDaoImpl(this);
            }
        }
        return playbackPrefsDao;
    }

    @Override
    public CustomCategoryDaoImpl customCategoryDao() {
        if (customCategoryDao == null) {
            synchronized (this) {
                if (customCategoryDao == null) customCategoryDao = new CustomCategoryDaoImpl(this);
            }
        }
        return customCategoryDao;
    }

    @Override
    public GroupDaoImpl groupDao() {
        if (groupDao == null) {
            synchronized (this) {
                if (groupDao == null) groupDao = new GroupDaoImpl(this);
            }
        }
        return groupDao;
    }

    @Override
    public LabelDaoImpl labelDao() {
        if (labelDao == null) {
            synchronized (this) {
                if (labelDao == null) labelDao = new LabelDaoImpl(this);
            }
        }
        return labelDao;
    }

    @Override
    public CacheDaoImpl cacheDao() {
        if (cacheDao == null) {
            synchronized (this) {
                if (cacheDao == null) cacheDao = new CacheDaoImpl(this);
            }
        }
        return cacheDao;
    }

    /**
     * The DAO keeps the database it is built with; it takes this instance, so its queries run on
     * the same connections and tracker as every other DAO here.
     */
    @Override
    public MetadataDaoImpl metadataDao() {
        if (metadataDao == null) {
            synchronized (this) {
                if (metadataDao == null) metadataDao = new MetadataDaoImpl(this);
            }
        }
        return metadataDao;
    }

    @Override
    public TrendingDaoImpl trendingDao() {
        if (trendingDao == null) {
            synchronized (this) {
                if (trendingDao == null) trendingDao = new TrendingDaoImpl(this);
            }
        }
        return trendingDao;
    }

    /**
     * Its class also supplies four of the CREATE_STATEMENTS, and its queries rely on the tables
     * those statements define.
     */
    @Override
    public SubtitleDaoImpl subtitleDao() {
        if (subtitleDao == null) {
            synchronized (this) {
                if (subtitleDao == null) subtitleDao = new SubtitleDaoImpl(this);
            }
        }
        return subtitleDao;
    }

    /**
     * DownloadDaoImpl supplies the download table and its two indexes in CREATE_STATEMENTS, so its
     * table definition and its queries sit in the same class.
     */
    @Override
    public DownloadDaoImpl downloadDao() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) downloadDao = new DownloadDaoImpl(this);
            }
        }
        return downloadDao;
    }
}

/*
 * Drives backup export and restore end to end against the Koin-provided database, SyncManager,
 * SettingsRepository and repositories. Local HTTP servers built by SourceResyncTest serve the
 * playlists and provider replies. Each test seeds rows with raw SQL and writes a backup through
 * export. It then changes or deletes data as this or another device would, calls restoreBackup,
 * and uses one() to check where favourites, progress, links, PINs and settings landed. Suspend
 * functions are called from Java through runBlocking, with a lambda whose second argument is the
 * continuation to pass on. Tests that add fixed ids or extra profiles remove them in finally
 * blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.backup.BackupManager;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.PlaylistAutoRefresh;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 13: a password backup written and restored through the Koin graph's backup classes. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * Runs a query and returns the first column of its first row as a long. The assertion is
     * labelled with the SQL and fails the test when no row comes back, so a missing expected row
     * shows up as that query rather than as a cursor error. The try-with-resources closes the
     * cursor even when the assertion throws.
     */
    private static long one(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            assertTrue(sql, c.moveToFirst());
            return c.getLong(0);
        }
    }

    @Test(timeout = 120_000)
    public void passwordBackupBringsBackSourceAndFavouriteAndAWrongPasswordWritesNothing() throws Exception {
        // The server answers get_vod_streams with one film whose stream_id is 7. The sync below
        // stores it as a movies row with remoteId '7', which the favourite then points at.
        HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams", "[{\"stream_id\":7,\"name\":\"Film\"}]");
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            // The database is one per process (a static instance), so rows of earlier tests are cleared.
            for (String table : new String[] {"favorites", "playback_progress", "movies", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            db.execSQL("INSERT OR IGNORE INTO profiles (id, name) VALUES (1, 'Me')");
            // The source's url is the local server's address, with 'u' and 'secret' as
            // credentials. 'secret' is later used to find the restored row, which shows the backup
            // carries the password.
            db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Home', 'XTREAM', ?, 'u', 'secret')",
                    new Object[] {base});
            long id = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (1, ?)", new Object[] {id});
            SyncManager sync = koin(SyncManager.class);
            // performSync is a suspend function, so the lambda passes runBlocking's continuation c
            // as its last argument. The same shape repeats for every suspend call in these tests.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            long movie = one(db, "SELECT id FROM movies WHERE sourceId = " + id + " AND remoteId = '7'");
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'MOVIE', ?, 10)", new Object[] {movie});

            // Job 12: the profile's PIN and kids flag travel in a password backup.
            db.execSQL("UPDATE profiles SET pinHash = 'h1', isKids = 1 WHERE id = 1");
            // The profile holds 'h1' with kids on at export and is set to 'h2' with kids off
            // straight after. The final check for 'h1' and isKids = 1 can therefore only pass if
            // the restore wrote the backup's values back.
            File file = export("pass word");
            db.execSQL("UPDATE profiles SET pinHash = 'h2', isKids = 0 WHERE id = 1");

            // profiles is left out of this wipe, so profile 1 still exists for the restore to
            // update. Only sources, their links, movies and favourites are gone.
            for (String table : new String[] {"favorites", "movies", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            // A wrong password is refused before a row is written.
            Object refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, "wrong", c));
            // restoreBackup returns a Boolean boxed as Object. Here it must be false, and the
            // state must be a PasswordPrompt, whose string form labels the failure if it is not.
            assertFalse((Boolean) refused);
            assertTrue(String.valueOf(sync.getState().getValue()), sync.getState().getValue() instanceof PasswordPrompt);
            // Both counts are non-negative, so a zero sum means neither table got a row from the
            // refused attempt.
            assertEquals(0L, one(db, "SELECT COUNT(*) FROM sources") + one(db, "SELECT COUNT(*) FROM profile_sources"));

            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, "pass word", c));
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            // The restored source may get a new id, so it is looked up by name and stored password
            // instead of reusing id.
            long source = one(db, "SELECT id FROM sources WHERE name = 'Home' AND password = 'secret'");
            // The favourite comes back on the film once the restored source is synced.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(source), c));
            // The sync recreates the movie row under a fresh id. The favourite's itemId must equal
            // that id, so the restored favourite followed the film to its new row rather than
            // keeping the old row id.
            long film = one(db, "SELECT id FROM movies WHERE sourceId = " + source + " AND remoteId = '7'");
            assertEquals(film, one(db, "SELECT itemId FROM favorites WHERE mediaType = 'MOVIE'"));
            assertEquals(1L, one(db, "SELECT COUNT(*) FROM profiles WHERE id = 1 AND pinHash = 'h1' AND isKids = 1"));
        } finally {
            server.stop(0);
        }
    }

    /** Job 12: a backup without a password holds no PIN hash, so restoring it keeps the PIN set on this device. */
    @Test(timeout = 120_000)
    public void backupWithoutPasswordKeepsTheDevicesPin() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO profiles (id, name) VALUES (1, 'Me')");
        db.execSQL("UPDATE profiles SET pinHash = 'h1' WHERE id = 1");
        // 'h1' is written before the export and 'h2' after it, so finding 'h2' once restored tells
        // keeping the device's PIN apart from overwriting it.
        File file = export(null);
        db.execSQL("UPDATE profiles SET pinHash = 'h2' WHERE id = 1");
        SyncManager sync = koin(SyncManager.class);
        Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
        assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
        assertEquals(1L, one(db, "SELECT COUNT(*) FROM profiles WHERE id = 1 AND pinHash = 'h2'"));
    }

    /** An M3U's channels may share a tvg-id (their provider id): a restored favourite goes back to the channel of its name. */
    @Test(timeout = 120_000)
    public void restoredFavouriteGoesToTheChannelOfItsNameAmongChannelsOfOneTvgId() throws Exception {
        // The playlist served here holds several channels under one tvg-id, among them 'One SD'.
        // The favourite goes on that one, so a match by tvg-id alone could land on a sibling
        // channel.
        HttpServer server = SourceResyncTest.oneTvgIdPlaylistServer();
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            for (String table : new String[] {"favorites", "channels", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            db.execSQL("INSERT OR IGNORE INTO profiles (id, name) VALUES (1, 'Me')");
            db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Tv', 'M3U', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u"});
            long id = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (1, ?)", new Object[] {id});
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            long sd = one(db, "SELECT id FROM channels WHERE name = 'One SD'");
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'LIVE', ?, 10)", new Object[] {sd});
            File file = export(null);
            // Only favourites are removed, so the channels keep their ids. The restore must
            // rebuild the favourite, and the following sync must leave it on 'One SD'.
            db.execSQL("DELETE FROM favorites");

            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            // The favourite is checked only after this extra sync, so it must also survive the
            // sync's relinking.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            assertEquals(one(db, "SELECT id FROM channels WHERE name = 'One SD'"),
                    one(db, "SELECT itemId FROM favorites WHERE profileId = 1 AND mediaType = 'LIVE'"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * An M3U channel or film without a tvg-id has its URL as provider id: restored after a re-sync that changed its URL, its
     * favourite and progress go to it by name (as the re-sync relinks them) instead of waiting for a row that never comes.
     */
    @Test(timeout = 120_000)
    public void restoredRowsOfPlaylistItemsWithoutTvgIdFollowAChangedUrlByName() throws Exception {
        // The playlist sits in a one-element array handed to the server, so replacing body[0]
        // below changes what the next sync fetches without restarting the server. The .ts entry
        // becomes a channel and the .mp4 entry a movie, as the queries below expect.
        String[] body = {"#EXTM3U\n#EXTINF:-1,Plain\nhttp://127.0.0.1/p1.ts\n#EXTINF:-1,Film Zulu\nhttp://127.0.0.1/z1.mp4\n"};
        HttpServer server = SourceResyncTest.playlistServer(body);
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            for (String table : new String[] {"favorites", "playback_progress", "channels", "movies", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            db.execSQL("INSERT OR IGNORE INTO profiles (id, name) VALUES (1, 'Me')");
            db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Tv', 'M3U', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u"});
            long id = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (1, ?)", new Object[] {id});
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'LIVE', ?, 10)",
                    new Object[] {one(db, "SELECT id FROM channels WHERE name = 'Plain'")});
            // The film gets progress of 40000 of 100000 ms. The position 40000 is what the final
            // query uses to find the restored row.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) "
                    + "VALUES (1, 'MOVIE', ?, 40000, 100000, 20)", new Object[] {one(db, "SELECT id FROM movies WHERE name = 'Film Zulu'")});
            // The export holds rows with the p1.ts and z1.mp4 URLs. The sync after the URL swap
            // relinks the items already here, and favourites and progress are then cleared so that
            // only the restore can bring them back.
            File file = export(null);
            body[0] = body[0].replace("p1.ts", "p2.ts").replace("z1.mp4", "z2.mp4");
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            db.execSQL("DELETE FROM favorites");
            db.execSQL("DELETE FROM playback_progress");

            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            // The LIKE on the new URL endings makes the expected ids those of rows carrying p2.ts
            // and z2.mp4. The restore therefore had to match by name, not by the URLs stored in
            // the backup.
            assertEquals(one(db, "SELECT id FROM channels WHERE name = 'Plain' AND streamUrl LIKE '%p2.ts'"),
                    one(db, "SELECT itemId FROM favorites WHERE profileId = 1 AND mediaType = 'LIVE'"));
            assertEquals(one(db, "SELECT id FROM movies WHERE name = 'Film Zulu' AND streamUrl LIKE '%z2.mp4'"),
                    one(db, "SELECT itemId FROM playback_progress WHERE profileId = 1 AND mediaType = 'MOVIE' AND positionMs = 40000"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Jobs 12 and 13: two profiles each hold their own copy of one playlist (one type, URL and user); a backup of both restored
     * over the same data keeps each profile on its own copy, with no link or favourite moved to the other's.
     */
    @Test(timeout = 120_000)
    public void restoreOverTheSameDataKeepsEachProfileOnItsOwnCopyOfAPlaylist() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        for (String table : new String[] {"favorites", "channels", "profile_sources", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
        long[] profiles = new long[2];
        // Each pass adds a profile, a source with the same type and URL as the other pass, a link
        // between them, and one channel with remoteId 'one'. The two copies differ only by id and
        // name.
        for (int i = 0; i < 2; i++) {
            db.execSQL("INSERT INTO profiles (name) VALUES (?)", new Object[] {"Copy " + i});
            profiles[i] = one(db, "SELECT MAX(id) FROM profiles");
            db.execSQL("INSERT INTO sources (name, type, url) VALUES (?, 'M3U', 'http://127.0.0.1:1/same.m3u')", new Object[] {"Copy " + i});
            long source = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profiles[i], source});
            // No sync runs in this test, so the channels are written by hand.
            db.execSQL("INSERT INTO channels (sourceId, name, streamUrl, remoteId) VALUES (?, 'One', 'http://127.0.0.1:1/1.ts', 'one')",
                    new Object[] {source});
        }
        // MAX(id) of channels is the second pass's channel, so the favourite belongs to
        // profiles[1] on its own copy.
        db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, 'LIVE', ?, 10)",
                new Object[] {profiles[1], one(db, "SELECT MAX(id) FROM channels")});
        // The restore runs over the very data just exported, with nothing removed first.
        File file = export(null);
        try {
            SyncManager sync = koin(SyncManager.class);
            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            // One link and one favourite for profiles[1] means the restore added neither a
            // duplicate link nor a second favourite on the other copy.
            assertEquals(1L, one(db, "SELECT COUNT(*) FROM profile_sources WHERE profileId = " + profiles[1]));
            assertEquals(1L, one(db, "SELECT COUNT(*) FROM favorites WHERE profileId = " + profiles[1]));
        } finally {
            // Only the two added profiles are deleted here.
            db.execSQL("DELETE FROM profiles WHERE id IN (?, ?)", new Object[] {profiles[0], profiles[1]});
        }
    }

    /**
     * Jobs 12 and 13: two accounts of one Stalker portal (one URL, no user, each its own MAC), added on this device under other
     * ids than in the backup (the second under the id of the first): each profile's link and favourite go back to the source of
     * its own MAC.
     */
    @Test(timeout = 120_000)
    public void restoreKeepsEachProfileOnThePortalAccountOfItsMac() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        for (String table : new String[] {"favorites", "channels", "profile_sources", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
        // Both accounts share one URL and have no user, so these MAC strings are the only field
        // that tells their sources apart.
        String[] macs = {"00:1A:79:00:00:0A", "00:1A:79:00:00:0B"};
        long[] profiles = new long[2];
        long first = 0;
        for (int i = 0; i < 2; i++) {
            db.execSQL("INSERT INTO profiles (name) VALUES (?)", new Object[] {"Mac " + i});
            profiles[i] = one(db, "SELECT MAX(id) FROM profiles");
            db.execSQL("INSERT INTO sources (name, type, url, mac) VALUES (?, 'STALKER', 'http://127.0.0.1:1/c/', ?)",
                    new Object[] {"Mac " + i, macs[i]});
            long source = one(db, "SELECT MAX(id) FROM sources");
            // first keeps the id of the first pass's source. It is used below to re-add the second
            // account under that id.
            first = i == 0 ? source : first;
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profiles[i], source});
            db.execSQL("INSERT INTO channels (sourceId, name, streamUrl, remoteId) VALUES (?, 'News', 'http://127.0.0.1:1/1', '11')",
                    new Object[] {source});
            // Each profile gets a link to its own source and a favourite on that source's 'News'
            // channel.
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, 'LIVE', ?, 10)",
                    new Object[] {profiles[i], one(db, "SELECT MAX(id) FROM channels")});
        }
        File file = export("pw");
        try {
            // This device added the two accounts itself, the second one first under the first's id; no profile is linked yet.
            for (String table : new String[] {"favorites", "channels", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            // Counting down inserts macs[1] first under the id first. macs[0] follows with a null
            // id, which the database fills with a new one, so the backup's id for macs[0] now
            // belongs to the macs[1] source here.
            for (int i = 1; i >= 0; i--) {
                db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (?, 'Here', 'STALKER', 'http://127.0.0.1:1/c/', ?)",
                        new Object[] {i == 1 ? first : null, macs[i]});
                // Every source gets its own 'News' channel with remoteId '11', so a favourite can
                // only be told apart by which source its channel belongs to.
                db.execSQL("INSERT INTO channels (sourceId, name, streamUrl, remoteId) VALUES (?, 'News', 'http://127.0.0.1:1/1', '11')",
                        new Object[] {one(db, "SELECT MAX(id) FROM sources")});
            }
            SyncManager sync = koin(SyncManager.class);
            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, "pw", c));
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            for (int i = 0; i < 2; i++) {
                // Both checks join through sources and filter on the MAC. They pass only if the
                // profile's link and favourite point at the source of its own MAC, whatever that
                // source's id now is.
                assertEquals(macs[i], 1L, one(db, "SELECT COUNT(*) FROM profile_sources p JOIN sources s ON s.id = p.sourceId "
                        + "WHERE p.profileId = " + profiles[i] + " AND s.mac = '" + macs[i] + "'"));
                assertEquals(macs[i], 1L, one(db, "SELECT COUNT(*) FROM favorites f JOIN channels c ON c.id = f.itemId "
                        + "JOIN sources s ON s.id = c.sourceId WHERE f.profileId = " + profiles[i] + " AND s.mac = '" + macs[i] + "'"));
            }
            // Exactly two sources means the restore matched both accounts to rows already here
            // instead of adding new ones.
            assertEquals(2L, one(db, "SELECT COUNT(*) FROM sources"));
        } finally {
            db.execSQL("DELETE FROM profiles WHERE id IN (?, ?)", new Object[] {profiles[0], profiles[1]});
        }
    }

    /**
     * Jobs 12 and 13: two profiles of one name and two copies of one playlist, restored twice on another device (new ids, as a
     * second pull gives): the second restore keeps the second profile active and its copy picked, not the first's.
     */
    @Test(timeout = 120_000)
    public void secondRestoreOnAnotherDeviceKeepsTwinProfilesAndCopiesApart() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM profile_sources");
        db.execSQL("DELETE FROM sources");
        SettingsRepository settings = koin(SettingsRepository.class);
        // The active profile id is read first so the finally block can put it back.
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(settings.getActiveProfileId(), c));
        // Both profiles are named 'Twin' and both sources share a URL, so neither name nor URL can
        // tell the pairs apart.
        for (int i = 0; i < 2; i++) {
            db.execSQL("INSERT INTO profiles (name) VALUES ('Twin')");
            db.execSQL("INSERT INTO sources (name, type, url) VALUES (?, 'M3U', 'http://127.0.0.1:1/same.m3u')", new Object[] {"Copy " + i});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)",
                    new Object[] {one(db, "SELECT MAX(id) FROM profiles"), one(db, "SELECT MAX(id) FROM sources")});
        }
        // The second profile and the second copy, the ones with the highest ids, are made active
        // before the export.
        settings.setActiveProfileId(one(db, "SELECT MAX(id) FROM profiles"));
        settings.setActivePlaylistId(one(db, "SELECT MAX(id) FROM sources"));
        File file = export(null);
        // Removing the links, sources and Twin profiles makes the restores below create fresh rows
        // with new ids, as on a device that never had them.
        db.execSQL("DELETE FROM profile_sources");
        db.execSQL("DELETE FROM sources");
        db.execSQL("DELETE FROM profiles WHERE name = 'Twin'");
        try {
            SyncManager sync = koin(SyncManager.class);
            // Two restores run in a row; the second runs over rows the first created, which is the
            // case under test.
            for (int round = 0; round < 2; round++) {
                Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
                assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            }
            // ShadowLooper.idleMainLooper runs the tasks queued on Robolectric's main looper, so
            // any work queued there has run before the settings are read.
            ShadowLooper.idleMainLooper();
            long active = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(settings.getActiveProfileId(), c));
            // The active profile must be the highest-id 'Twin', and the picked source must be the
            // one named 'Copy 1', the second copy.
            assertEquals(one(db, "SELECT MAX(id) FROM profiles WHERE name = 'Twin'"), active);
            long picked = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(settings.getActivePlaylistId(), c));
            assertEquals(one(db, "SELECT id FROM sources WHERE name = 'Copy 1'"), picked);
        } finally {
            settings.setActiveProfileId(before);
            // -1L is written back as the active playlist, the same value the other tests here
            // reset it to.
            settings.setActivePlaylistId(-1L);
            db.execSQL("DELETE FROM profiles WHERE name = 'Twin'");
        }
    }

    /**
     * A playlist source's auto-refresh and the source picked in Settings come back on the restored source's id, not on
     * another source that has its old id here.
     */
    @Test(timeout = 120_000)
    public void playlistSettingsFollowTheRestoredSource() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        for (String table : new String[] {"favorites", "profile_sources", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
        db.execSQL("INSERT OR IGNORE INTO profiles (id, name) VALUES (1, 'Me')");
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Tv', 'M3U', 'http://127.0.0.1:1/tv.m3u')");
        long old = one(db, "SELECT MAX(id) FROM sources");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (1, ?)", new Object[] {old});
        SettingsRepository settings = koin(SettingsRepository.class);
        // The source gets auto-refresh OFF with 0 and becomes the active playlist, both keyed by
        // its id old.
        settings.setPlaylistAutoRefresh(old, new PlaylistRefreshSetting(PlaylistAutoRefresh.OFF, 0));
        settings.setActivePlaylistId(old);
        File file = export(null);
        // Another device: its own source holds that id, and the playlist isn't there.
        settings.setPlaylistAutoRefresh(old, null);
        settings.setActivePlaylistId(-1L);
        db.execSQL("DELETE FROM profile_sources");
        db.execSQL("DELETE FROM sources");
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (?, 'Other', 'M3U', 'http://127.0.0.1:1/other.m3u')", new Object[] {old});

        SyncManager sync = koin(SyncManager.class);
        Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
        assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
        // 'Tv' comes back under a new id, since old is taken by 'Other'.
        long tv = one(db, "SELECT id FROM sources WHERE name = 'Tv'");
        ShadowLooper.idleMainLooper();
        Map<Long, PlaylistRefreshSetting> modes = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(settings.playlistAutoRefresh(), c));
        // The mode is read null-safely, so a missing entry fails as an unequal value with the map
        // in the message, not as a NullPointerException.
        assertEquals(String.valueOf(modes), PlaylistAutoRefresh.OFF, modes.get(tv) == null ? null : modes.get(tv).mode);
        // No entry may remain under old, the id that now belongs to 'Other'.
        assertFalse(String.valueOf(modes), modes.containsKey(old));
        long picked = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(settings.getActivePlaylistId(), c));
        assertEquals(tv, picked);
        // Clears the restored settings and the 'Other' row so later tests start without them.
        settings.setPlaylistAutoRefresh(tv, null);
        settings.setActivePlaylistId(-1L);
        db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {old});
    }

    /**
     * A playback preference keyed by its source's id ("live:<id>:…") follows the source form's edit to the new row,
     * so a backup still holds it (the export keeps the keys of exported sources only, and the old row is removed).
     */
    @Test(timeout = 120_000)
    public void playbackPrefOfAnEditedSourceIsStillBackedUp() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Fixed ids for profile and source let the finally block delete exactly these rows.
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9578, 'Pref')");
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9576, 'Box', 'M3U', 'http://127.0.0.1:1/box.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9578, 9576)");
        // The pref's contentKey embeds source id 9576 between its colons. The check below expects
        // the same key rebuilt with the new source's id.
        db.execSQL("INSERT INTO playback_prefs (profileId, contentKey, zoomMode, updatedAt) VALUES (9578, 'live:9576:a', 'FILL', 5)");
        // The edited value keeps the URL but renames the source to 'Box Two'. The id read from the
        // returned object, not the 0 passed in, is taken as the new row's id.
        Channel edited = new Channel(0L, "Box Two", tv.own.owntv.core.model.SourceType.M3U, "http://127.0.0.1:1/box.m3u", null, null,
                null, null, null, null, null, null, null, true, true, true, tv.own.owntv.core.model.HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
        SourceRepository2 sources = koin(SourceRepository2.class);
        // updateLastSync is given the old id 9576 and the edited value, and it returns the object
        // whose id names the row the edit produced.
        long id = ((Channel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sources.updateLastSync(9576L, edited, c))).id;
        try {
            db.execSQL("DELETE FROM sources WHERE id = 9576"); // as the edit's purgeSource removes the old row
            String json;
            // With no password the export is a plain zip, and its first entry is read as the
            // backup JSON.
            try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(export(null))) {
                json = new String(zip.getInputStream(zip.entries().nextElement()).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            // "k" is the key field of each entry in the playbackPrefs array. The serialised text
            // must hold "live:" plus the new id plus ":a", so the pref moved with the edit.
            assertTrue(json, new org.json.JSONObject(json).getJSONArray("playbackPrefs").toString().contains("\"k\":\"live:" + id + ":a\""));
        } finally {
            db.execSQL("DELETE FROM playback_prefs WHERE profileId = 9578");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9578 OR sourceId IN (9576, ?)", new Object[] {id});
            db.execSQL("DELETE FROM sources WHERE id IN (9576, ?)", new Object[] {id});
            db.execSQL("DELETE FROM profiles WHERE id = 9578");
        }
    }

    /**
     * An older writer's settings carry no "_types": a whole-number subtitle scale and a picked source id (no source in
     * the file) come back as the Float and Long that SettingsRepository reads, so its readers still start.
     */
    @Test(timeout = 120_000)
    public void settingsOfABackupWithoutTypesComeBackAsTheirReadersTakeThem() throws Exception {
        // A bare JSON file, not a zip, is written and handed to restoreBackup, which must accept
        // it. Its settings hold subtitle_text_scale as the whole number 2 and active_playlist_id
        // as 9821, with no profiles or sources.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "untyped-settings.json");
        java.nio.file.Files.write(file.toPath(), "{\"version\":20,\"profiles\":[],\"settings\":{\"subtitle_text_scale\":2,\"active_playlist_id\":9821}}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        SyncManager sync = koin(SyncManager.class);
        Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
        assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
        ShadowLooper.idleMainLooper();
        // A new SettingsRepository is built on the application rather than taken from Koin. It
        // reads the restored values back from storage.
        SettingsRepository settings = new SettingsRepository(RuntimeEnvironment.getApplication());
        tv.own.owntv.core.settings.SubtitleStyle style = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(settings.getSubtitleStyle(), c));
        assertEquals(2f, style.textScale, 0f);
        long picked = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(settings.getActivePlaylistId(), c));
        assertEquals(9821L, picked);
        // Removes the two restored keys straight from SharedPreferences so later tests do not see
        // them; commit writes them out synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsRepository.PREFS_NAME, 0).edit()
                .remove("subtitle_text_scale").remove("active_playlist_id").commit();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Restored onto a device whose Xtream series is synced but its episodes not fetched yet, an episode's progress waits for
     * the episode: it lands when the series is opened and fetches it (it waited for a sync, which fetches no episodes).
     */
    @Test(timeout = 120_000)
    public void restoredEpisodeProgressLandsWhenItsSeriesIsOpened() throws Exception {
        // The server answers get_series_info for series_id 77 with one episode whose id is 42.
        // These match the series remoteId '77' and the episode remoteId '42' seeded below.
        HttpServer server = SourceResyncTest.xtreamServer("get_series_info&series_id=77", "{\"episodes\":{\"1\":[{\"id\":\"42\",\"episode_num\":1}]}}");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SeriesDao dao = koin(OwnTVDatabase.class).seriesDao();
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9780, 'Ep')");
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9782, 'Eps', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9780, 9782)");
            db.execSQL("INSERT INTO series (id, sourceId, name, remoteId) VALUES (9783, 9782, 'Show', '77')");
            db.execSQL("INSERT INTO episodes (id, seriesId, streamUrl, remoteId) VALUES (9784, 9783, 'http://127.0.0.1:1/42.mp4', '42')");
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) "
                    + "VALUES (9780, 'EPISODE', 9784, 5000, 9000, 4)");
            // After the export, the progress and the series' episodes are removed. At restore time
            // the progress therefore has no episode to land on, while the series row stays.
            File file = export(null);
            db.execSQL("DELETE FROM playback_progress WHERE profileId = 9780");
            db.execSQL("DELETE FROM episodes WHERE seriesId = 9783");

            SyncManager sync = koin(SyncManager.class);
            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
            // The restore reports success even though the episode row is absent.
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            // findScope looks up the series by source id 9782 and remoteId "77". episodesOf then
            // fetches its episodes from the server, which is when the waiting progress must land
            // on the new row with remoteId '42'.
            Scope series = (Scope) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.findScope(9782L, "77", c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(UserDataRelay.class).episodesOf(series, dao, c));
            assertEquals(one(db, "SELECT id FROM episodes WHERE seriesId = 9783 AND remoteId = '42'"),
                    one(db, "SELECT itemId FROM playback_progress WHERE profileId = 9780 AND mediaType = 'EPISODE' AND positionMs = 5000"));
        } finally {
            server.stop(0);
            // Rows are deleted dependants first: progress and episodes before the series, links
            // before sources, and the profile last.
            for (String sql : new String[] {"DELETE FROM playback_progress WHERE profileId = 9780", "DELETE FROM episodes WHERE seriesId = 9783",
                    "DELETE FROM series WHERE id = 9783", "DELETE FROM profile_sources WHERE profileId = 9780",
                    "DELETE FROM sources WHERE id = 9782", "DELETE FROM profiles WHERE id = 9780"}) {
                db.execSQL(sql);
            }
        }
    }

    /**
     * A portal's episode has no provider id or name (the portal gives its season's episode numbers): its progress, restored
     * on the same device, goes back to the episode of its series, season and number (it waited for an episode named "").
     */
    @Test(timeout = 120_000)
    public void restoredProgressOfAPortalEpisodeGoesBackToItsEpisode() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9140, 'Portal')");
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9141, 'Portal', 'STALKER', 'http://127.0.0.1:1/c/', '00:1A:79:00:00:0C')");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9140, 9141)");
            db.execSQL("INSERT INTO series (id, sourceId, name, remoteId) VALUES (9142, 9141, 'Saga', '5')");
            // Both episodes share season 1 and streamUrl 'c1' and have no remoteId, so only the
            // episode number tells 9143 from 9144. The progress is put on number 2.
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, streamUrl) VALUES (9143, 9142, 1, 1, 'c1')");
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, streamUrl) VALUES (9144, 9142, 1, 2, 'c1')");
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) "
                    + "VALUES (9140, 'EPISODE', 9144, 5000, 9000, 4)");
            File file = export(null);
            // Only the progress is removed. The episode rows keep their ids, so the restored
            // progress must point back at 9144.
            db.execSQL("DELETE FROM playback_progress WHERE profileId = 9140");

            SyncManager sync = koin(SyncManager.class);
            Object restored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.restoreBackup(file, null, c));
            assertTrue(String.valueOf(sync.getState().getValue()), (Boolean) restored);
            assertEquals(9144L, one(db, "SELECT itemId FROM playback_progress WHERE profileId = 9140 AND mediaType = 'EPISODE' AND positionMs = 5000"));
        } finally {
            for (String sql : new String[] {"DELETE FROM playback_progress WHERE profileId = 9140", "DELETE FROM episodes WHERE seriesId = 9142",
                    "DELETE FROM series WHERE id = 9142", "DELETE FROM profile_sources WHERE profileId = 9140",
                    "DELETE FROM sources WHERE id = 9141", "DELETE FROM profiles WHERE id = 9140"}) {
                db.execSQL(sql);
            }
        }
    }

    /** Writes a backup of every section through BackupExporter (null or blank password: not encrypted). */
    public static File export(String password) throws Exception {
        // Backups are written into a backup-test folder in the app cache; mkdirs does nothing if
        // it already exists.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup-test");
        dir.mkdirs();
        // Every BackupManager.Section is passed, so each test can rely on any part of its data
        // being in the file.
        BackupExporter exporter = new BackupExporter(koin(BackupSerializer.class), null, password,
                EnumSet.allOf(BackupManager.Section.class), dir);
        // exportBackup returns a kotlin.Result, so Java sees it under its mangled name only.
        java.lang.reflect.Method export = null;
        // The public methods are scanned for the name prefix and the last match is kept. The
        // method found is then invoked with the continuation as its only argument.
        for (java.lang.reflect.Method m : BackupExporter.class.getMethods()) {
            if (m.getName().startsWith("exportBackup")) {
                export = m;
            }
        }
        // run is an effectively final copy of export, so the lambda can capture it. Any reflection
        // failure inside becomes an AssertionError that fails the test.
        java.lang.reflect.Method run = export;
        Object exported = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> {
            try {
                return run.invoke(exporter, c);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The reflective call may yield a Result or the bare value; unbox turns either into the
        // written File or throws.
        return (File) unbox(exported);
    }

    /**
     * A boxed Result is opened through its unbox-impl method to reach the value inside. If that
     * value is a Result.Failure, the export failed, and its exception is rethrown inside an
     * AssertionError so the test shows the cause. Any other value is returned as it is.
     */
    private static Object unbox(Object boxed) throws ReflectiveOperationException {
        Object result = boxed instanceof Result ? Result.class.getMethod("unbox-impl").invoke(boxed) : boxed;
        if (result instanceof Result.Failure) {
            throw new AssertionError(((Result.Failure) result).exception);
        }
        return result;
    }
}

/*
 * These Robolectric tests check how the home screen's rows are built from the database: which
 * items each profile sees, how rows are ordered, and how the shown screen follows later writes.
 * The repository cases fill tables by raw SQL through the Room open helper and call
 * HomeRepository.loadHome directly. The shell cases first sync a source against a local HTTP
 * server and then drive MainActivity through ScreenTexts clicks, focus and waits. Each case
 * removes its own rows afterwards, in an order where rows that refer to others go first. The
 * database, sync manager and settings come from the shared koin container, so rows or settings
 * left behind by one case would be seen by the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 9: the home rows hold the profile's own items of its own sources only; a channel played from Live TV is a recent channel of its profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {
    /**
     * Runs the insert with its bound arguments, then takes the table's largest id as the new row's
     * id. The caller gets that id back without needing a separate last-insert-id query. The
     * assertion fails the test if the query returns no row at all.
     */
    private static long insert(SupportSQLiteDatabase db, String table, String sql, Object... args) {
        db.execSQL(sql, args);
        try (Cursor c = db.query("SELECT MAX(id) FROM " + table)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    /**
     * Two profiles each own one source, and the fixture places a movie and a channel on each side
     * of that split, so a missing source or profile filter would show up as an extra row.
     */
    @Test
    public void continueWatchingAndFavouritesComeFromTheProfilesSourcesOnly() throws Exception {
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Clears the tables this case fills, with rows that point at movies, channels or sources
        // deleted before the rows they point at. Profiles are not cleared here.
        for (String table : new String[] {"favorites", "playback_progress", "movies", "channels", "profile_sources", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Me')");
        long other = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Other')");
        long mine = insert(db, "sources", "INSERT INTO sources (name, type, url) VALUES ('Mine', 'M3U', 'http://127.0.0.1/a.m3u')");
        long theirs = insert(db, "sources", "INSERT INTO sources (name, type, url) VALUES ('Theirs', 'M3U', 'http://127.0.0.1/b.m3u')");
        // One multi-row insert links me to mine and other to theirs, so neither profile can see
        // the other's source.
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?), (?, ?)", new Object[] {me, mine, other, theirs});
        String movie = "INSERT INTO movies (sourceId, name, streamUrl) VALUES (?, ?, 'http://127.0.0.1/m.mp4')";
        long film = insert(db, "movies", movie, mine, "Film");
        long done = insert(db, "movies", movie, mine, "Done");
        long foreign = insert(db, "movies", movie, theirs, "Foreign");
        // Each progress row has a duration of 100000 ms, so the position passed in sets how far
        // the item has been watched.
        String progress = "INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) VALUES (?, 'MOVIE', ?, ?, 100000, 1)";
        // Film stands at 40000 of 100000, which is 40 %, so it is still in progress.
        db.execSQL(progress, new Object[] {me, film, 40_000});
        // Done stands at 99000 of 100000, which is 99 %, so it counts as finished.
        db.execSQL(progress, new Object[] {me, done, 99_000});
        // Foreign has the same 40 % as Film, but its source is linked only to the other profile.
        db.execSQL(progress, new Object[] {me, foreign, 40_000});
        String channel = "INSERT INTO channels (sourceId, name, streamUrl) VALUES (?, ?, 'http://127.0.0.1/c.ts')";
        long news = insert(db, "channels", channel, mine, "News");
        long sport = insert(db, "channels", channel, mine, "Sport");
        long abroad = insert(db, "channels", channel, theirs, "Abroad");
        String favourite = "INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, 'LIVE', ?, 1)";
        // Both of me's favourites are LIVE channels: News is on me's source, while Abroad (the
        // next line) is on the other profile's source.
        db.execSQL(favourite, new Object[] {me, news});
        db.execSQL(favourite, new Object[] {me, abroad});
        // Sport is on me's source but is the other profile's favourite, so it must not appear in
        // me's row.
        db.execSQL(favourite, new Object[] {other, sport});

        HomeRepository repository = new HomeRepository(database);
        // loadHome is a suspend function, so the lambda passes runBlocking's continuation as its
        // last argument. runBlocking returns Object, which is why the result is cast to HomeData.
        HomeData home = (HomeData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.loadHome(me, c));
        // The finished film (95 % and more) and the other profile's source's film are left out.
        assertEquals(1, home.getContinueWatching().size());
        assertEquals(film, home.getContinueWatching().get(0).getMovieId());
        assertEquals(40_000L, home.getContinueWatching().get(0).getPositionMs());
        List<String> favourites = new ArrayList<>();
        // The favourite channels are read here as the name of each item returned by getMovies().
        for (CacheRequest c : home.getMovies()) {
            favourites.add(c.name);
        }
        // Another source's channel and another profile's favourite are left out.
        assertEquals(List.of("News"), favourites);
    }

    /** The hero holds the series in progress (its kind switched on) beside the ten newest movies, which filled it alone. */
    @Test
    public void heroHoldsTheSeriesInProgressBesideTheNewestMovies() throws Exception {
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // This case uses fixed ids of 9645 instead of clearing the tables, so the finally block
        // can delete exactly the rows it added.
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9645, 'Binge')");
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9645, 'Lots', 'M3U', 'http://127.0.0.1/l.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9645, 9645)");
        try {
            // Adds ten movies with ids 9645 to 9654, each with addedAt equal to its id, so Film
            // 9654 is the newest and all ten are the newest ten for this profile.
            for (int id = 9645; id <= 9654; id++) {
                db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl, addedAt) VALUES (?, 9645, ?, 'http://127.0.0.1/m.mp4', ?)",
                        new Object[] {id, "Film " + id, id});
            }
            db.execSQL("INSERT INTO series (id, sourceId, name) VALUES (9645, 9645, 'Saga')");
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, streamUrl) VALUES (9645, 9645, 1, 1, 'http://127.0.0.1/e.mp4')");
            // The episode stands at 300000 of 600000 ms, which is 50 %, so its series counts as in
            // progress.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) VALUES (9645, 'EPISODE', 9645, 300000, 600000, 1)");
            HomeData home = (HomeData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new HomeRepository(database).loadHome(9645L, c));
            List<String> series = new ArrayList<>();
            // Only SeriesHero items are collected, so the movie heroes next to the series do not
            // affect the assertion.
            for (HeroItem hero : home.getHeroItems()) {
                if (hero instanceof HeroItem.SeriesHero) series.add(((HeroItem.SeriesHero) hero).getSeries().name);
            }
            assertEquals(List.of("Saga"), series);
        } finally {
            // Cleanup runs even when an assertion fails and goes from children to parents:
            // progress, episodes, series, movies, link, source, profile.
            db.execSQL("DELETE FROM playback_progress WHERE profileId = 9645");
            db.execSQL("DELETE FROM episodes WHERE seriesId = 9645");
            db.execSQL("DELETE FROM series WHERE sourceId = 9645");
            db.execSQL("DELETE FROM movies WHERE sourceId = 9645");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9645");
            db.execSQL("DELETE FROM sources WHERE id = 9645");
            db.execSQL("DELETE FROM profiles WHERE id = 9645");
        }
    }

    /** "New series" of the account's catalog bridge: its series rows carry their date as "added" (VodItemWriter), newest first. */
    @Test(timeout = 60_000)
    public void newestSeriesOfTheBridgeComeByTheDateItWrites() throws Exception {
        // The local server answers get_series with two series. Their added values are 2000 and
        // 1000, so Newer is the more recent of the two.
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_series",
                "[{\"name\":\"Newer\",\"category_id\":\"madar\",\"added\":2000,\"series_id\":\"s-2\"},"
                + "{\"name\":\"Older\",\"category_id\":\"madar\",\"added\":1000,\"series_id\":\"s-1\"}]");
        try {
            List<String> newest = new ArrayList<>();
            // Syncs an XTREAM source that points at the local server, then reads the names of the
            // home items returned by getChannels(). Here those items hold the series.
            for (Scope series : homeOfOneSyncedSource("INSERT INTO sources (name, type, url, username, password) VALUES ('Account', 'XTREAM', ?, 'p1', 'k')",
                    "http://127.0.0.1:" + server.getAddress().getPort()).getChannels()) {
                newest.add(series.name);
            }
            // Newer (added 2000) must come before Older (added 1000).
            assertEquals(List.of("Newer", "Older"), newest);
        } finally {
            server.stop(0);
        }
    }

    /** Home's newest movies of a Stalker portal: the sync asks its list {@code sortby=added}, newest first, and they keep that order. */
    @Test(timeout = 60_000)
    public void newestMoviesOfAStalkerPortalComeInTheOrderItListsThem() throws Exception {
        // Binding to port 0 on the loopback address lets the system pick a free port. The source
        // URL below reads that port back from getAddress().
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Answers by query string alone. A handshake gets a token, and the VOD ordered list
            // gets its three movies only when sortby=added is asked. Every other request gets an
            // empty js array, so only movies reach Home.
            String query = exchange.getRequestURI().getRawQuery();
            // total_items and max_page_items are both 3, so the whole list fits on one page. The
            // items come newest first by id: 3, 2, 1.
            byte[] bytes = (query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("type=vod&action=get_ordered_list") && query.contains("sortby=added")
                    ? "{\"js\":{\"total_items\":3,\"max_page_items\":3,\"data\":[{\"id\":\"3\",\"name\":\"Newest\"},"
                            + "{\"id\":\"2\",\"name\":\"Middle\"},{\"id\":\"1\",\"name\":\"Oldest\"}]}}"
                    : "{\"js\":[]}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The length is sent before the body is written. Closing the body stream through
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            List<String> newest = new ArrayList<>();
            for (HeroItem hero : homeOfOneSyncedSource("INSERT INTO sources (name, type, url, mac) VALUES ('Portal', 'STALKER', ?, '00:1A:79:00:00:09')",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/").getHeroItems()) {
                // Each hero is cast to MovieHero because this portal yields no series. Their names
                // must keep the portal's order.
                newest.add(((HeroItem.MovieHero) hero).getMovie().name);
            }
            assertEquals(List.of("Newest", "Middle", "Oldest"), newest);
        } finally {
            server.stop(0);
        }
    }

    /** Home's rows of a new profile whose one source ({@code sourceSql} with {@code url}) was synced; both are deleted again. */
    private static HomeData homeOfOneSyncedSource(String sourceSql, String url) throws Exception {
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // The profile and source rows are added before the try block, so the finally block can
        // always delete them by these ids.
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Newest first')");
        long mine = insert(db, "sources", sourceSql, url);
        try {
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {me, mine});
            SyncManager sync = koin(SyncManager.class);
            // Syncs only this one source, waiting until performSync returns before Home is loaded.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(java.util.Collections.singleton(mine), c));
            // The HomeData is built before the finally block deletes the rows, so the returned
            // rows stay usable after cleanup.
            return (HomeData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new HomeRepository(database).loadHome(me, c));
        } finally {
            // Synced movies and series are deleted before the link, the source and the profile, so
            // nothing is left pointing at the deleted source.
            db.execSQL("DELETE FROM movies WHERE sourceId = ?", new Object[] {mine});
            db.execSQL("DELETE FROM series WHERE sourceId = ?", new Object[] {mine});
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {me});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {mine});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {me});
        }
    }

    /** From the start: while Home shows, a re-sync (the home tables' writes) refreshes its rows, here with a favourite added meanwhile. */
    @Test(timeout = 120_000)
    public void homeRowsFollowAResyncWhileShown() throws Exception {
        // The server lists a single live stream, Lake One, which the first sync stores as this
        // source's only channel.
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_live_streams", "[{\"stream_id\":31,\"name\":\"Lake One\"}]");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Lina')");
        long mine = syncedXtreamSource(db, server, me, "Hers");
        SyncManager sync = koin(SyncManager.class);
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        try {
            // Home must be on screen before the favourite is written, so the case tests that the
            // shown rows follow later changes.
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            try (Cursor c = db.query("SELECT id FROM channels WHERE sourceId = ?", new Object[] {mine})) {
                assertTrue(c.moveToFirst());
                // The favourite is written straight into the database using the channel's stored
                // id. On its own, this write is not expected to update the screen; the sync that
                // follows is what the rows should react to.
                db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, 'LIVE', ?, 1)", new Object[] {me, c.getLong(0)});
            }
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(java.util.Collections.singleton(mine), c));
            // Failure messages include the texts that are currently shown, which makes a timeout
            // easier to read.
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()), tv.own.owntv.ScreenTexts.waitFor("Favorite channels"));
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()), tv.own.owntv.ScreenTexts.shown().contains("Lake One"));
        } finally {
            // The shared teardown also deletes the favourite, because it deletes all favourites of
            // this profile.
            endHomeCase(controller, server, db, me);
        }
    }

    /** From the start: a history cleared in Settings leaves Home's "Recent channels" once Home shows again (SectionPlaybackCoroutine mode 1). */
    @Test(timeout = 120_000)
    public void homeRowsFollowAHistoryClearedInSettings() throws Exception {
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_live_streams", "[{\"stream_id\":41,\"name\":\"Beta\"}]");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Clara')");
        long mine = syncedXtreamSource(db, server, me, "Hers");
        // Adds one LIVE history row for each channel of the source, with watchedAt 1 and position
        // 0, so Home starts with a Recent channels row.
        db.execSQL("INSERT INTO watch_history (profileId, mediaType, itemId, watchedAt, positionMs) SELECT ?, 'LIVE', id, 1, 0 FROM channels WHERE sourceId = ?",
                new Object[] {me, mine});
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        try {
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()), tv.own.owntv.ScreenTexts.waitFor("Recent channels"));
            // The start's own writes (seen while Home shows) are done before Home is left.
            tv.own.owntv.ScreenTexts.await(150, () -> false);
            // Clicks the labels in this order and waits for each one to appear. The failure
            // message names the label and the texts shown at the time.
            for (String label : new String[] {"Settings", "History", "Clear history", "Delete"}) {
                assertTrue(label + " in " + tv.own.owntv.ScreenTexts.shown(), tv.own.owntv.ScreenTexts.clickWhenShown(label));
            }
            // Back to Home once the history is gone, so that no write comes while Home shows.
            assertTrue(tv.own.owntv.ScreenTexts.await(100, () -> {
                try (Cursor c = db.query("SELECT itemId FROM watch_history WHERE profileId = ?", new Object[] {me})) {
                    return !c.moveToFirst();
                }
            }));
            // With a condition that is never true, await only pauses for its full bound; its
            // result is ignored.
            tv.own.owntv.ScreenTexts.await(50, () -> false);
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            // Takes the shell's home view model from the activity, so the case can watch its
            // loading flag.
            HomeViewModel2 home = tv.own.owntv.features.shell.ShellModels.home(controller.get());
            // Waits until Home reports loading, which confirms that a reload has started after
            // Home was chosen again.
            assertTrue(tv.own.owntv.ScreenTexts.await(100, () -> home.getLoadingFlag().getValue()));
            tv.own.owntv.ScreenTexts.await(5, () -> false);
            // The row has to disappear within the bound, after the reload started by the return to
            // Home.
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()),
                    tv.own.owntv.ScreenTexts.await(150, () -> !tv.own.owntv.ScreenTexts.shown().contains("Recent channels")));
        } finally {
            endHomeCase(controller, server, db, me);
        }
    }

    /**
     * From the start: a channel picked in Live TV and kept tuned for five seconds is recorded in the watch history of the profile that played it, so
     * Home, chosen again on the rail, then lists it among the recent channels; another profile of the same source has no recent channel.
     */
    @Test(timeout = 120_000)
    public void channelPlayedFromLiveTvIsARecentChannelOfItsProfileOnly() throws Exception {
        // The fixed port 9939 matches the one in the source and channel URLs below, so the
        // player's requests go to this local server. No handler is registered on it.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 9939), 0);
        server.start();
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Tuner')");
        long other = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Sibling')");
        // The source and channel use fixed id 9930. Both profiles are linked to this one source on
        // the next line.
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9930, 'Shared', 'M3U', 'http://127.0.0.1:9939/s.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, 9930), (?, 9930)", new Object[] {me, other});
        db.execSQL("INSERT INTO channels (id, sourceId, name, streamUrl) VALUES (9930, 9930, 'Cove One', 'http://127.0.0.1:9939/live/u/p/9930.ts')");
        // me is made active before the activity starts, so anything played is recorded for me.
        koin(SettingsRepository.class).setActiveProfileId(me);
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        try {
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Live TV"));
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()), tv.own.owntv.ScreenTexts.clickWhenShown("Cove One"));
            // Polls for up to 400 steps until a LIVE history row for channel 9930 exists for me.
            assertTrue(tv.own.owntv.ScreenTexts.await(400, () -> {
                try (Cursor c = db.query("SELECT itemId FROM watch_history WHERE profileId = ? AND mediaType = 'LIVE' AND itemId = 9930", new Object[] {me})) {
                    return c.moveToFirst();
                }
            }));
            // BACK from the full-screen player, then Home by the rail: the live player is left, and Home's rows follow the history
            // (SectionPlaybackCoroutine mode 1).
            tv.own.owntv.ScreenTexts.key(controller.get(), android.view.KeyEvent.KEYCODE_BACK);
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()),
                    tv.own.owntv.ScreenTexts.await(500, () -> tv.own.owntv.ScreenTexts.shown().contains("Recent channels")));
            // Loads the other profile's home directly. That profile shares the source but never
            // played the channel.
            HomeData theirs = (HomeData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new HomeRepository(database).loadHome(other, c));
            // The list returned by getRecentlyAdded must be empty for the other profile.
            assertEquals(List.of(), theirs.getRecentlyAdded());
        } finally {
            // endHomeCase removes me's links, so the other profile's link and profile are deleted
            // afterwards.
            endHomeCase(controller, server, db, me);
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {other});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {other});
        }
    }

    /** From the start: focusing the second hero item makes it the active one, so the muted preview plays its stream. */
    @Test(timeout = 120_000)
    public void heroPreviewPlaysTheFocusedHeroItem() throws Exception {
        // Lists two movies: stream 7, Film, added 1000, and stream 8, Old, added 500, both with
        // container mkv. Film is the newer one and comes first.
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams",
                "[{\"stream_id\":7,\"name\":\"Film\",\"container_extension\":\"mkv\",\"added\":\"1000\"},"
                + "{\"stream_id\":8,\"name\":\"Old\",\"container_extension\":\"mkv\",\"added\":\"500\"}]");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Focus')");
        long mine = syncedXtreamSource(db, server, me, "Films");
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        // The preview engine is taken from the view model before Home is opened, so the case can
        // read its current URL later.
        tv.own.owntv.player.HeroPreviewEngine engine = tv.own.owntv.features.shell.ShellModels.home(controller.get()).getHeroPreviewEngine();
        try {
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            assertTrue(String.valueOf(tv.own.owntv.ScreenTexts.shown()), tv.own.owntv.ScreenTexts.waitFor("Old"));
            boolean focused = false;
            // Tries every window and counts the focus as taken if any window had an Old node.
            for (android.view.View window : tv.own.owntv.ScreenTexts.windows()) {
                focused |= tv.own.owntv.ScreenTexts.focus(window, "Old");
            }
            assertTrue(focused);
            tv.own.owntv.ScreenTexts.await(100, () -> engine.currentUrl != null);
            // The expected URL is built from the source's username u, password p, stream id 8 and
            // container mkv, so it belongs to Old and not Film.
            assertTrue(String.valueOf(engine.currentUrl), String.valueOf(engine.currentUrl).endsWith("/movie/u/p/8.mkv"));
        } finally {
            endHomeCase(controller, server, db, me);
        }
    }

    /** From the start: the hero preview switched off in the settings' Home screen tab stays stopped when Home's hero item is focused. */
    @Test(timeout = 120_000)
    public void heroPreviewSwitchedOffInSettingsStaysStoppedOnHome() throws Exception {
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams",
                "[{\"stream_id\":9170,\"name\":\"Film\",\"container_extension\":\"mkv\",\"added\":\"1000\"}]");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Still')");
        syncedXtreamSource(db, server, me, "Films");
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        tv.own.owntv.player.HeroPreviewEngine engine = tv.own.owntv.features.shell.ShellModels.home(controller.get()).getHeroPreviewEngine();
        try {
            // Toggles the Hero preview option in the Home screen tab before Home is shown.
            tv.own.owntv.ScreenTexts.openSettingsTab("Home screen");
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Hero preview"));
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            assertTrue(tv.own.owntv.ScreenTexts.waitFor("Film") && focusShown("Film"));
            // Passes only if currentUrl stays null for the whole wait of 50 steps.
            assertTrue(String.valueOf(engine.currentUrl), !tv.own.owntv.ScreenTexts.await(50, () -> engine.currentUrl != null));
        } finally {
            endHomeCase(controller, server, db, me);
            // The preview setting is shared across cases, so it is switched back on here to keep
            // later cases from starting with it off.
            koin(SettingsRepository.class).setHeroPreviewEnabled(true);
        }
    }

    /** From the start: the muted hero preview plays on the shell's video view: its surface, once created, is the preview's. */
    @Test(timeout = 120_000)
    public void heroPreviewPlaysOnTheShellsVideoView() throws Exception {
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams",
                "[{\"stream_id\":9165,\"name\":\"Film\",\"container_extension\":\"mkv\",\"added\":\"1000\"}]");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Shown')");
        syncedXtreamSource(db, server, me, "Films");
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        tv.own.owntv.player.HeroPreviewEngine engine = tv.own.owntv.features.shell.ShellModels.home(controller.get()).getHeroPreviewEngine();
        try {
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            assertTrue(tv.own.owntv.ScreenTexts.waitFor("Film") && focusShown("Film"));
            // Waits until the engine has created its player before looking for the video view.
            tv.own.owntv.ScreenTexts.await(100, () -> engine.player != null);
            List<android.view.SurfaceView> views = tv.own.owntv.ScreenTexts.views(android.view.SurfaceView.class);
            // There must be exactly one SurfaceView on screen, and it is the one the surface is
            // given to.
            assertEquals(1, views.size());
            // The view's surface comes (Robolectric's holder makes none of its own).
            android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(false));
            // Robolectric's fake holder is subclassed so that getSurface returns this surface.
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = new org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public android.view.Surface getSurface() {
                    return surface;
                }
            };
            // Calls surfaceCreated on every callback registered on the view's fake holder, as the
            // platform would when the surface is created.
            for (android.view.SurfaceHolder.Callback callback : ((org.robolectric.shadows.ShadowSurfaceView)
                    org.robolectric.shadow.api.Shadow.extract(views.get(0))).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
            // Checks identity with ==: the engine must keep the very surface object the view
            // created.
            assertTrue(engine.surface == surface);
        } finally {
            endHomeCase(controller, server, db, me);
        }
    }

    /**
     * From the start: a re-sync (new row ids) that brings a newer movie into the hero row while a hero item is focused keeps
     * that item focused and its preview playing.
     */
    @Test(timeout = 120_000)
    public void heroPreviewKeepsTheFocusedItemAcrossAResync() throws Exception {
        // The movie list is kept in a one-element array because passing an array as varargs passes
        // the same reference. The server therefore holds this array, and replacing its element
        // changes what the next sync receives.
        String[] movies = {"[{\"stream_id\":7,\"name\":\"Film\",\"added\":\"1000\"},{\"stream_id\":8,\"name\":\"Old\",\"added\":\"500\"}]"};
        com.sun.net.httpserver.HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams", movies);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Resynced')");
        long mine = syncedXtreamSource(db, server, me, "Films");
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
        HomeViewModel2 home = tv.own.owntv.features.shell.ShellModels.home(controller.get());
        try {
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Home"));
            // Old is focused, which makes the second hero item the active one.
            assertTrue(tv.own.owntv.ScreenTexts.waitFor("Old") && focusShown("Old"));
            tv.own.owntv.ScreenTexts.await(100, () -> home.getHeroPreviewEngine().currentUrl != null);
            // Remembers the first hero item (Film, added 1000) so the case can tell when the
            // re-sync has reached the screen.
            Object first = home.getHomeState().getValue().heroItems.get(0);
            // Adds stream 9, Newer, with added 2000. Newer is now the newest movie, so it takes
            // the first hero place.
            movies[0] = movies[0].replace("]", ",{\"stream_id\":9,\"name\":\"Newer\",\"added\":\"2000\"}]");
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(java.util.Collections.singleton(mine), c));
            // Waits until the first hero item has changed, which shows that the re-synced rows are
            // now in the state.
            assertTrue(tv.own.owntv.ScreenTexts.await(100, () -> !first.equals(home.getHomeState().getValue().heroItems.get(0))));
            // With a condition that is never true, this only pauses for its full bound, giving the
            // view time to redraw before focus is read.
            tv.own.owntv.ScreenTexts.await(20, () -> false);
            List<String> focused = new ArrayList<>();
            for (android.view.View window : tv.own.owntv.ScreenTexts.windows()) {
                focused.addAll(tv.own.owntv.ScreenTexts.focused(window));
            }
            // Collects the focused texts across all windows. Only Old may hold focus after the
            // hero row is rebuilt.
            assertEquals(List.of("Old"), focused);
            // Stream 8 must still be the one previewing, its URL built from the source's
            // credentials u and p.
            assertTrue(String.valueOf(home.getHeroPreviewEngine().currentUrl), String.valueOf(home.getHeroPreviewEngine().currentUrl).endsWith("/movie/u/p/8.mp4"));
        } finally {
            endHomeCase(controller, server, db, me);
        }
    }

    /**
     * Ends a shell case of profile {@code me}: destroys the activity and idles the main looper, stops the server, makes no
     * profile active, then deletes the profile's favourites and history, its sources' channels and movies, the sources, the
     * links and the profile.
     */
    private static void endHomeCase(org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller,
            com.sun.net.httpserver.HttpServer server, SupportSQLiteDatabase db, long me) {
        // The activity is paused, stopped and destroyed, then the main looper's queued tasks are
        // run, all before the server stops and the rows are deleted.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        server.stop(0);
        koin(SettingsRepository.class).setActiveProfileId(-1L);
        // The source conditions find their rows through profile_sources, so the deletes that use
        // them must run before the links are deleted.
        String ofMine = " IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)";
        // Rows are deleted in this order: favourites and history, then channels and movies, then
        // sources, links and the profile. Each delete runs before the rows it depends on are
        // removed.
        for (String sql : new String[] {"DELETE FROM favorites WHERE profileId = ?", "DELETE FROM watch_history WHERE profileId = ?",
                "DELETE FROM channels WHERE sourceId" + ofMine, "DELETE FROM movies WHERE sourceId" + ofMine,
                "DELETE FROM sources WHERE id" + ofMine, "DELETE FROM profile_sources WHERE profileId = ?", "DELETE FROM profiles WHERE id = ?"}) {
            db.execSQL(sql, new Object[] {me});
        }
    }

    /** Moves the focus to the node of the app's windows that shows {@code label}; whether one took it. */
    private static boolean focusShown(String label) throws ReflectiveOperationException {
        boolean focused = false;
        // Tries every window, so the label is found whichever window shows it.
        for (android.view.View window : tv.own.owntv.ScreenTexts.windows()) {
            focused |= tv.own.owntv.ScreenTexts.focus(window, label);
        }
        return focused;
    }

    /** Stores an Xtream source named {@code name} at the server, links it to the profile, makes the profile active and syncs it; its id. */
    private static long syncedXtreamSource(SupportSQLiteDatabase db, com.sun.net.httpserver.HttpServer server, long profile, String name)
            throws InterruptedException {
        // The username u and password p stored here are the ones the preview cases expect inside
        // movie URLs such as /movie/u/p/8.mkv.
        long source = insert(db, "sources", "INSERT INTO sources (name, type, url, username, password) VALUES (?, 'XTREAM', ?, 'u', 'p')",
                name, "http://127.0.0.1:" + server.getAddress().getPort());
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profile, source});
        // The profile is made active before the sync and before any activity starts, so Home opens
        // on this profile.
        koin(SettingsRepository.class).setActiveProfileId(profile);
        SyncManager sync = koin(SyncManager.class);
        // Blocks until the sync of this one source returns, so its rows exist before the caller
        // starts the shell.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(java.util.Collections.singleton(source), c));
        return source;
    }
}

/*
 * Checks how the guide builds a channel's catch-up list, first by running the list job straight
 * against rows written into the app's database, then end to end by launching MainActivity under
 * Robolectric, clicking through the shell's Guide and reading the texts on screen. Each screen
 * case stores a profile and source with activeProfileWithSource, adds channels and programmes by
 * raw SQL, and for two cases first syncs the source from a local HttpServer. Texts are awaited by
 * settling the screen in short sleeps, since loads finish off the main thread. The database comes
 * from koin and is shared by every case, so each case deletes its own rows in a finally block
 * through endGuideCase.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import tv.own.owntv.MainActivity;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 4 (guide and catch-up): the shell's guide shows stored programmes; a channel's catch-up list from the guide, with the id and time-offset overrides. */
@RunWith(RobolectricTestRunner.class)
public class CatchupListTest {
    /**
     * Runs the job's suspending invoke to completion on the calling thread, passing runBlocking's
     * continuation through so the job can suspend inside it. From Java runBlocking returns Object,
     * so the result is cast unchecked to the list whose titles and start times the first case
     * asserts on.
     */
    @SuppressWarnings("unchecked")
    private static List<CachedPage> catchup(CacheRefreshJob job) throws InterruptedException {
        return (List<CachedPage>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> job.invoke(c));
    }

    /**
     * Needs no activity: three programmes are stored around the present and three channel requests
     * are run through the job, one to match a cased and padded guide id, one without catch-up and
     * one whose id and time come from overrides.
     */
    @Test
    public void catchupHoldsStartedProgrammesAndAnOffsetOverrideShiftsTheWindow() throws Exception {
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Both tables are emptied first so the counts below see only the three programmes inserted
        // here, and the source row starts from a known state.
        db.execSQL("DELETE FROM epg_programmes");
        db.execSQL("DELETE FROM sources");
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Home', 'M3U', 'http://127.0.0.1/list.m3u')");
        long source;
        // MAX(id) reads back the key of the source just inserted, since no other row exists after
        // the delete.
        try (Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            assertTrue(c.moveToFirst());
            source = c.getLong(0);
        }
        // Times are taken from the clock the job also reads, so started and not started are judged
        // against the same present.
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        // Worked times: Early runs from two hours ago to one hour ago; Now runs from 30 minutes
        // ago to 30 minutes ahead; Soon starts at hour / 3 = 1,200,000 ms, 20 minutes ahead, and
        // stops an hour ahead.
        Object[][] programmes = {{"Early", now - 2 * hour, now - hour}, {"Now", now - hour / 2, now + hour / 2}, {"Soon", now + hour / 3, now + hour}};
        for (Object[] p : programmes) {
            // The bind order puts start and stop from p[1] and p[2] before the title in p[0];
            // every row is stored under the lower-case guide id bbc.one.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'bbc.one', ?, ?, ?)",
                    new Object[] {source, p[1], p[2], p[0]});
        }
        // The repositories read the same epg DAO the rows were written through, so the job sees
        // exactly these programmes.
        GuideRepositories repositories = new GuideRepositories(koin(GuideSource.class), database.epgDao());
        // Limits the job to this source's programmes; the id is passed as text.
        List<String> sources = Collections.singletonList(String.valueOf(source));

        // The guide id is matched trimmed and lower-cased; only programmes already started are listed.
        CacheRequest channel = new CacheRequest(1L, source, null, "a", "BBC", 1, null, "http://127.0.0.1/a.ts", " BBC.One ", true, 0, 0, null, null, 0L, 0);
        // " BBC.One " still matches the stored bbc.one, so Early and Now come back, earliest
        // first, while Soon is left out because it starts 20 minutes after now.
        List<CachedPage> list = catchup(new CacheRefreshJob(channel, new ChannelSettings(), sources, repositories, 0));
        assertEquals(2, list.size());
        assertEquals("Early", list.get(0).getTitle());
        assertEquals("Now", list.get(1).getTitle());

        // A channel without catch-up lists nothing.
        CacheRequest plain = new CacheRequest(2L, source, null, "c", "Plain", 3, null, "http://127.0.0.1/c.ts", "bbc.one", false, 7, 0, null, null, 0L, 0);
        // The guide id matches the stored rows exactly, but the catch-up flag after it is false,
        // so the list must be empty despite three matching programmes.
        assertTrue(catchup(new CacheRefreshJob(plain, new ChannelSettings(), sources, repositories, 0)).isEmpty());

        // An id override and a 60-minute offset (keyed by source and stream id): the window moves back
        // an hour, so only the early programme is listed, at its time moved forward by the offset.
        CacheRequest other = new CacheRequest(3L, source, null, "b", "Other", 2, null, "http://127.0.0.1/b.ts", null, true, 7, 0, null, null, 0L, 0);
        // Both maps are keyed "<source id>:b", the source plus the channel's stream id "b"; the
        // request itself carries no guide id, so the match comes only from the override, and the
        // offset is given as the text "60".
        ChannelSettings settings = new ChannelSettings(Collections.singletonMap(source + ":b", "bbc.one"),
                Collections.singletonMap(source + ":b", "60"));
        List<CachedPage> shifted = catchup(new CacheRefreshJob(other, settings, sources, repositories, 0));
        assertEquals(1, shifted.size());
        assertEquals("Early", shifted.get(0).getTitle());
        // Worked offset: the window now ends an hour ago, so Now, started 30 minutes ago, falls
        // outside, while Early, started two hours ago, is kept; its start of now - 2h plus 60
        // minutes gives now - hour.
        assertEquals(now - hour, shifted.get(0).getStartMs());
    }

    /** From the start: the shell's Guide shows a stored programme of the profile's channel, picking the channel lists it for catch-up, and the search narrows the rows. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideFromTheShellShowsAStoredProgrammeAndThePickedChannelsCatchup() throws Exception {
        // Runs on a 960 by 540 dp television layout, as set in the Config qualifiers.
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        // The profile is made active before the activity is built, so the shell opens on its
        // channels.
        long[] ids = activeProfileWithSource(db, "Gus", "Guide list", "http://127.0.0.1:1/g.m3u", now);
        long profile = ids[0];
        long source = ids[1];
        ActivityController<MainActivity> app = null;
        try {
            // The channel's guide id is stored as G.One while its programme below uses g.one, so
            // the guide row only fills if the ids are matched ignoring case.
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'g1', 'Guide One', 1, 'http://127.0.0.1:1/g1.ts', 'G.One', 1, 2)", new Object[] {source});
            // The programme runs from 30 minutes ago to 30 minutes ahead, so it is both on now and
            // already started, which makes it eligible for the row and for catch-up.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'g.one', ?, ?, 'Evening News')",
                    new Object[] {source, now - 1_800_000L, now + 1_800_000L});

            // setup takes the activity through create, start and resume; all rows are stored
            // before this so the first load already sees them.
            app = Robolectric.buildActivity(MainActivity.class).setup();
            View screen = app.get().getWindow().getDecorView();
            // The screen's texts serve as the failure message, so a failing step shows what was on
            // screen.
            assertTrue(ScreenTexts.of(screen).toString(), ScreenTexts.clickWhenShown("Guide"));
            // One match is the programme in the channel's guide row.
            assertTrue(ScreenTexts.of(screen).toString(), waitFor(screen, "Evening News", 1));
            // Picking the channel recomposes the area with its catch-up list under it.
            assertTrue(ScreenTexts.clickWhenShown("Guide One"));
            // Two matches mean the title now appears in the row and again as a catch-up entry
            // under the heading.
            assertTrue(ScreenTexts.of(screen).toString(), waitFor(screen, "Evening News", 2) && ScreenTexts.of(screen).contains("Catch-up"));
            // The guide's search narrows the rows by name.
            assertTrue(ScreenTexts.type("zz"));
            // The empty result names the query between curly quotes, written as escapes so the
            // source stays ASCII.
            assertTrue(ScreenTexts.of(screen).toString(), waitFor(screen, "No channel matches \u201czz\u201d", 1));
        } finally {
            // Runs even when an assertion fails; app stays null if setup never returned, which
            // endGuideCase allows.
            endGuideCase(app, db, profile, source);
        }
    }

    /** From the start: the picked channel's catch-up list stays when the connection comes back (the offline line above the area goes). */
    @Test(timeout = 120_000)
    public void guideKeepsThePickedChannelsCatchupWhenTheConnectionComesBack() throws Exception {
        // Uses the default Robolectric configuration rather than the television qualifiers.
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        long[] ids = activeProfileWithSource(db, "Nia", "Net list", "http://127.0.0.1:1/n.m3u", now);
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'n1', 'Net One', 1, 'http://127.0.0.1:1/n1.ts', 'n.one', 1, 2)", new Object[] {ids[1]});
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'n.one', ?, ?, 'Late Show')",
                    new Object[] {ids[1], now - 1_800_000L, now + 1_800_000L});
            app = Robolectric.buildActivity(MainActivity.class).setup();
            // Both clicks must succeed for the channel to be picked.
            assertTrue(ScreenTexts.clickWhenShown("Guide") && ScreenTexts.clickWhenShown("Net One"));
            // The assertion expects the offline line to be shown at first alongside the catch-up
            // heading, so the case starts offline.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Catch-up") && ScreenTexts.shown().contains("No network connection"));

            // The shadow connectivity service lets the test give the active network new
            // capabilities.
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            // Adding the internet capability is what turns the network from offline to online
            // here.
            Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            // The change is handed to every callback the app registered, so the app observes the
            // connection coming back.
            for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), online);
            }
            // Waits for the offline line to go; the assertion below checks the texts again rather
            // than relying on await's result.
            ScreenTexts.await(100, () -> !ScreenTexts.shown().contains("No network connection"));
            List<String> shown = ScreenTexts.shown();
            assertTrue(shown.toString(), !shown.contains("No network connection") && shown.contains("Catch-up"));
        } finally {
            endGuideCase(app, db, ids[0], ids[1]);
        }
    }

    /** From the start: two channels picked in quick turn; the catch-up list under the second is its own, though the first's list ends later. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideKeepsTheLastPickedChannelsCatchupAfterTwoQuickPicks() throws Exception {
        // Same television layout as the first screen case.
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        long[] ids = activeProfileWithSource(db, "Quick", "Quick list", "http://127.0.0.1:1/q.m3u", now);
        long profile = ids[0];
        long source = ids[1];
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'a1', 'Alpha Chan', 1, 'http://127.0.0.1:1/a.ts', 'a.one', 1, 7)", new Object[] {source});
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'b1', 'Beta Chan', 2, 'http://127.0.0.1:1/b.ts', 'b.one', 1, 7)", new Object[] {source});
            // The first channel's catch-up list is the longer query, so it ends after the second's.
            for (int i = 0; i < 1000; i++) {
                db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'a.one', ?, ?, ?)",
                        new Object[] {source, now - (i + 1) * 600_000L, now - i * 600_000L + 1, "Alpha Show " + i});
            }
            // Beta has one programme spanning now, so its catch-up list holds a single entry.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'b.one', ?, ?, 'Beta Show')",
                    new Object[] {source, now - 1_800_000L, now + 1_800_000L});

            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Guide"));
            // Waiting for Beta's row first lets the two picks below happen back to back.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Beta Chan"));
            // No wait between the clicks, so Alpha's 1000-row load is still running when Beta is
            // picked.
            assertTrue(ScreenTexts.clickWhenShown("Alpha Chan"));
            assertTrue(ScreenTexts.clickWhenShown("Beta Chan"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Catch-up"));
            // About 100 rounds of settling and 20 ms sleeps give Alpha's slower load time to
            // finish, so a late result would reach the screen before the texts are read.
            for (int i = 0; i < 100; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            List<String> shown = ScreenTexts.shown();
            // Texts after the first Catch-up heading are taken as the list's entries.
            List<String> catchup = shown.subList(shown.indexOf("Catch-up") + 1, shown.size());
            // The failure message shows the whole screen when no entry is shown, else the first
            // entry.
            assertEquals(catchup.isEmpty() ? shown.toString() : "first: " + catchup.get(0), 1, catchup.size());
            // The single entry has to be Beta's programme, not one of Alpha's.
            assertTrue(catchup.get(0), catchup.get(0).endsWith("Beta Show"));
        } finally {
            endGuideCase(app, db, profile, source);
        }
    }

    /**
     * From the start: a picked channel's catch-up lists the programmes of the profile's sources once; another profile's
     * source with the same guide id adds none (the list read every playlist source, so each shared programme came twice).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideCatchupListsOnlyTheProfilesSourcesProgrammes() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        long[] ids = activeProfileWithSource(db, "Own", "Own list", "http://127.0.0.1:1/o.m3u", now);
        // This source is linked to no profile but carries programmes under the same guide id.
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Their list', 'M3U', 'http://127.0.0.1:1/t.m3u')");
        long theirs = max(db, "sources");
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'o1', 'Own Chan', 1, 'http://127.0.0.1:1/o.ts', 'o.one', 1, 2)", new Object[] {ids[1]});
            // The same programme is stored under both sources, so only a list restricted to the
            // active profile's source shows it once.
            for (long source : new long[] {ids[1], theirs}) {
                db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'o.one', ?, ?, 'Own Show')",
                        new Object[] {source, now - 1_800_000L, now + 1_800_000L});
            }
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Guide"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Own Chan"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Catch-up"));
            // Settling gives any second copy time to appear before counting.
            for (int i = 0; i < 50; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            List<String> shown = ScreenTexts.shown();
            // Exactly one text follows the heading.
            assertEquals(shown.toString(), 1, shown.subList(shown.indexOf("Catch-up") + 1, shown.size()).size());
        } finally {
            // The extra source's rows are removed here, since endGuideCase only clears the
            // profile's own source.
            db.execSQL("DELETE FROM epg_programmes WHERE sourceId = ?", new Object[] {theirs});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {theirs});
            endGuideCase(app, db, ids[0], ids[1]);
        }
    }

    /**
     * From the start: a playlist channel marked {@code catchup="default"} without {@code catchup-days}, synced from its M3U,
     * lists its started programme for catch-up when picked in the Guide (the sync stored it without catch-up, so no list showed).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideCatchupOfAPlaylistChannelMarkedCatchupWithoutDays() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        // Binds to loopback with port 0 so the system picks a free port; the backlog of 0 leaves
        // it to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/c.m3u", exchange -> {
            // One playlist entry with a guide id and a catchup attribute but no catch-up-days
            // attribute.
            byte[] bytes = "#EXTM3U\n#EXTINF:-1 tvg-id=\"c.one\" catchup=\"default\",Archive One\nhttp://127.0.0.1:1/c1.ts\n"
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as Content-Length before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The source URL carries the port the server actually got.
        long[] ids = activeProfileWithSource(db, "Cat", "Archive list", "http://127.0.0.1:" + server.getAddress().getPort() + "/c.m3u", now);
        ActivityController<MainActivity> app = null;
        try {
            SyncManager sync = koin(SyncManager.class);
            // Syncs only this source and blocks until the sync returns, so the channel exists
            // before the programme and activity.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(ids[1]), c));
            // The programme is stored after the sync, under the playlist's guide id, running 30
            // minutes either side of now.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'c.one', ?, ?, 'Morning Show')",
                    new Object[] {ids[1], now - 1_800_000L, now + 1_800_000L});
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Guide"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Archive One"));
            // Only the heading is checked: a list shows at all for this channel.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Catch-up"));
        } finally {
            // Stops the server at once with no grace delay.
            server.stop(0);
            endGuideCase(app, db, ids[0], ids[1]);
        }
    }

    /**
     * From the start: a portal channel with a 12-hour archive ({@code tv_archive_duration} in hours), synced from its
     * Stalker portal, lists for catch-up its programme of three hours ago but not one of two days ago (the sync stored
     * 12 / 24 = 0 days, which the list reads as its seven-day default).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideCatchupOfAPortalChannelWithAnArchiveShorterThanADay() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One handler serves every path under the portal root and chooses the body by the query's
        // action.
        server.createContext("/stalker_portal/", exchange -> {
            // String.valueOf turns a missing query into the text "null", which falls through to
            // the default body instead of throwing.
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            String channel = "[{\"id\":\"1\",\"name\":\"Half Day\",\"xmltv_id\":\"h.one\",\"tv_genre_id\":\"5\","
                    + "\"tv_archive\":\"1\",\"tv_archive_duration\":\"12\"}]";
            // The handshake hands back a token, the genre list holds id 5 to match the channel's
            // tv_genre_id, both channel listings return the same single channel with a 12 hour
            // archive, and any other call gets an empty js object.
            String body = query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("action=get_genres") ? "{\"js\":[{\"id\":\"5\",\"title\":\"News\"}]}"
                    : query.contains("action=get_all_channels") ? "{\"js\":{\"data\":" + channel + "}}"
                    : query.contains("type=itv") && query.contains("action=get_ordered_list") ? "{\"js\":{\"total_items\":1,\"data\":" + channel + "}}"
                    : "{\"js\":{}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/";
        long[] ids = activeProfileWithSource(db, "Half", "Half portal", url, now);
        // The helper always stores an M3U source, so the type and MAC are switched afterwards for
        // the portal sync.
        db.execSQL("UPDATE sources SET type = 'STALKER', mac = '00:1A:79:00:00:0C' WHERE id = ?", new Object[] {ids[1]});
        ActivityController<MainActivity> app = null;
        try {
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(ids[1]), c));
            // Recent Show runs from 10,800,000 ms (3 hours) ago to 7,200,000 ms (2 hours) ago,
            // inside a 12 hour archive.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'h.one', ?, ?, 'Recent Show')",
                    new Object[] {ids[1], now - 10_800_000L, now - 7_200_000L});
            // Old Show runs from 176,400,000 ms (49 hours) ago to 172,800,000 ms (48 hours) ago,
            // two days back and outside the archive.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'h.one', ?, ?, 'Old Show')",
                    new Object[] {ids[1], now - 176_400_000L, now - 172_800_000L});
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Guide"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Half Day"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Catch-up"));
            // Settling gives an out-of-range entry time to appear before counting.
            for (int i = 0; i < 50; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            List<String> shown = ScreenTexts.shown();
            List<String> catchup = shown.subList(shown.indexOf("Catch-up") + 1, shown.size());
            assertEquals(shown.toString(), 1, catchup.size());
            // The one entry must be the recent programme.
            assertTrue(catchup.get(0), catchup.get(0).endsWith("Recent Show"));
        } finally {
            server.stop(0);
            // The sync stored this source's categories, which endGuideCase does not delete.
            db.execSQL("DELETE FROM categories WHERE sourceId = ?", new Object[] {ids[1]});
            endGuideCase(app, db, ids[0], ids[1]);
        }
    }

    /**
     * From the start: a catch-up channel's guide row, whose two sources share its guide id, lists the programme of one
     * source that ended before the live window though it began after the other's long programme spanning that window's
     * start (the earlier programmes' load kept only those beginning before the first one of the live window).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideRowKeepsAnEarlierProgrammeOfAnotherSourceBesideOneSpanningTheLiveWindowsStart() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        long[] ids = activeProfileWithSource(db, "Edge", "Edge list", "http://127.0.0.1:1/e.m3u", now);
        // A second source linked to the same profile, so both sources' programmes feed the
        // channel's row.
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Edge guide', 'M3U', 'http://127.0.0.1:1/eg.m3u')");
        long other = max(db, "sources");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {ids[0], other});
        ActivityController<MainActivity> app = null;
        try {
            // One catch-up day keeps both programmes below within the channel's window.
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'e1', 'Edge Chan', 1, 'http://127.0.0.1:1/e.ts', 'e.one', 1, 1)", new Object[] {ids[1]});
            // The live window starts two hours before the half hour: at most 2.5 hours ago.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'e.one', ?, ?, 'Long Film')",
                    new Object[] {ids[1], now - 10_800_000L, now + 3_600_000L});
            // Worked times: Old News runs from 10,440,000 ms (2 h 54 min) ago to 9,360,000 ms (2 h
            // 36 min) ago, so it starts after Long Film began three hours ago yet ends before the
            // live window, which starts at most 2.5 hours ago.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'e.one', ?, ?, 'Old News')",
                    new Object[] {other, now - 10_440_000L, now - 9_360_000L});
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Guide"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Edge Chan"));
            View screen = app.get().getWindow().getDecorView();
            // Old News must be shown and Long Film exactly once, so the spanning programme is
            // neither dropped nor doubled.
            assertTrue(ScreenTexts.of(screen).toString(), waitFor(screen, "Old News", 1) && ending(screen, "Long Film") == 1);
        } finally {
            // The extra source's programmes and profile link go before its row, then the helper
            // clears the rest.
            db.execSQL("DELETE FROM epg_programmes WHERE sourceId = ?", new Object[] {other});
            db.execSQL("DELETE FROM profile_sources WHERE sourceId = ?", new Object[] {other});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {other});
            endGuideCase(app, db, ids[0], ids[1]);
        }
    }

    /**
     * From the start: a catch-up channel with more started programmes in its window than the list's 80 lists the latest
     * 80, up to the one on now (the list kept the 80 earliest, so the newest programmes and the one on now were missing).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void guideCatchupOfAChannelWithMoreThanEightyProgrammesListsTheLatest() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        long[] ids = activeProfileWithSource(db, "Many", "Many list", "http://127.0.0.1:1/m.m3u", now);
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO channels (sourceId, remoteId, name, number, streamUrl, epgChannelId, catchup, catchupDays) "
                    + "VALUES (?, 'm1', 'Many Chan', 1, 'http://127.0.0.1:1/m.ts', 'm.one', 1, 1)", new Object[] {ids[1]});
            // Worked rows: Past i runs from (i + 1) x 10 to i x 10 minutes ago, so Past 1 ends 10
            // minutes ago and Past 80 starts 810 minutes, 13.5 hours, ago, all within one catch-up
            // day.
            for (int i = 1; i <= 80; i++) {
                db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'm.one', ?, ?, ?)",
                        new Object[] {ids[1], now - (i + 1) * 600_000L, now - i * 600_000L, "Past " + i});
            }
            // With this row there are 81 started programmes, one more than the list holds.
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'm.one', ?, ?, 'Current Show')",
                    new Object[] {ids[1], now - 600_000L, now + 600_000L});
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Guide"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Many Chan"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Catch-up"));
            // Waits until the last text on screen, the newest entry, is the programme on now.
            ScreenTexts.await(100, () -> ScreenTexts.shown().get(ScreenTexts.shown().size() - 1).endsWith("Current Show"));
            List<String> shown = ScreenTexts.shown();
            List<String> catchup = shown.subList(shown.indexOf("Catch-up") + 1, shown.size());
            // Of 81 started programmes the list shows 80: the earliest, Past 80, is the one
            // dropped.
            assertEquals(80, catchup.size());
            // The first entry is Past 79 and the last Current Show, so the list runs from the
            // oldest kept to the one on now; the message joins both ends.
            assertTrue(catchup.get(0) + " … " + catchup.get(79), catchup.get(0).endsWith("Past 79") && catchup.get(79).endsWith("Current Show"));
        } finally {
            endGuideCase(app, db, ids[0], ids[1]);
        }
    }

    /**
     * Stores profile {@code name} and an M3U source {@code list} at {@code url}, synced at {@code now}, links the
     * source to the profile and makes the profile active; returns the profile's id and the source's.
     */
    private static long[] activeProfileWithSource(SupportSQLiteDatabase db, String name, String list, String url, long now) {
        // Each insert is followed by MAX(id) to read back the key it got.
        db.execSQL("INSERT INTO profiles (name) VALUES (?)", new Object[] {name});
        long profile = max(db, "profiles");
        db.execSQL("INSERT INTO sources (name, type, url, lastSyncAt) VALUES (?, 'M3U', ?, ?)", new Object[] {list, url, now});
        long source = max(db, "sources");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profile, source});
        // Set after the rows exist, so an activity built afterwards opens on this profile.
        koin(SettingsRepository.class)
                .setActiveProfileId(profile);
        return new long[] {profile, source};
    }

    /**
     * Ends a guide case: destroys the activity (when it started) and idles the main looper, deletes the source's
     * programmes, channels, link and row and the profile, then lets the last recompositions run.
     */
    private static void endGuideCase(ActivityController<MainActivity> app, SupportSQLiteDatabase db, long profile, long source)
            throws InterruptedException {
        // Pauses, stops and destroys in lifecycle order; skipped when setup never ran.
        if (app != null) app.pause().stop().destroy();
        // Runs work the destroy posted to the main looper before the rows go.
        ShadowLooper.idleMainLooper();
        // Programmes, channels and the profile link are deleted before the source row they
        // reference by sourceId, and the profile row last.
        db.execSQL("DELETE FROM epg_programmes WHERE sourceId = ?", new Object[] {source});
        db.execSQL("DELETE FROM channels WHERE sourceId = ?", new Object[] {source});
        db.execSQL("DELETE FROM profile_sources WHERE sourceId = ?", new Object[] {source});
        db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
        db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {profile});
        // Ten rounds of settling let recompositions caused by the deletions run before the next
        // case starts.
        for (int i = 0; i < 10; i++) {
            ScreenTexts.settle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the highest id in table, used right after an insert to get that row's key; the
     * aggregate always yields one row, so moveToFirst holds even for an empty table. The table
     * name is joined into the SQL and is only passed as a fixed name here.
     */
    private static long max(SupportSQLiteDatabase db, String table) {
        try (Cursor c = db.query("SELECT MAX(id) FROM " + table)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    /** Settles until at least {@code count} of the screen's texts end with {@code text}; whether they do. */
    private static boolean waitFor(View screen, String text, int count) throws InterruptedException {
        // At most 200 rounds of settling and 20 ms sleeps, about four seconds of sleep, stopping
        // as soon as count texts match.
        for (int i = 0; i < 200 && ending(screen, text) < count; i++) {
            ScreenTexts.settle();
            Thread.sleep(20);
        }
        // Counts once more after the loop, so a match reached on the last round still returns
        // true.
        return ending(screen, text) >= count;
    }

    /**
     * Counts screen texts ending with text, so entries that carry other words before the title
     * still match.
     */
    private static int ending(View screen, String text) {
        int n = 0;
        for (String shown : ScreenTexts.of(screen)) {
            n += shown.endsWith(text) ? 1 : 0;
        }
        return n;
    }
}

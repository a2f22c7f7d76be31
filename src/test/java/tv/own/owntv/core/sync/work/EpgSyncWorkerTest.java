/*
 * Checks the guide download worker and the code around it against local HTTP servers on loopback
 * ports. Most tests go through syncServed. It serves a guide and lets the test record a source
 * that points at that server, either as a sources row or as a settings entry. It then builds
 * EpgSyncWorker directly, with hand-made WorkerParameters and its own HTTP client, and runs doWork
 * to completion through block. Results are read from the worker's output data, the EPG DAO, the
 * stored guide entry or WorkManager's unique work, and some tests delete their rows and queued
 * work in finally blocks.
 */
package tv.own.owntv.core.sync.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.own.owntv.AppKoin;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.model.HlsSupport;
import tv.own.owntv.core.model.SourceType;
import tv.own.owntv.core.settings.SettingsRepository;
import unnamed.ApiClient;
import unnamed.CachedPage;
import unnamed.Channel;
import unnamed.EpgDaoImpl;
import unnamed.EpgSettings;
import unnamed.GuideSource;
import unnamed.HttpClient;
import unnamed.ProgrammeEntry;
import unnamed.SourceRepository2;
import unnamed.SyncUseCase;
import unnamed.XtreamApi;
import unnamed.XtreamShortEpgKt;

/** Job 4: the guide sync downloads a source's XMLTV file and stores its programmes in UTC. */
@RunWith(RobolectricTestRunner.class)
public class EpgSyncWorkerTest {
    /**
     * Writes times with a +0100 offset, so a stored UTC value proves the worker converted it:
     * epoch 0 formats as 19700101010000 +0100.
     */
    private static final DateTimeFormatter XMLTV =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.ofHours(1));

    /**
     * Builds one programme element whose description is "About " plus the title. The channel id is
     * inserted exactly as given, spaces included, and neither it nor the title is escaped, so both
     * must be free of XML special characters.
     */
    private static String programme(String channel, long startMs, long stopMs, String title) {
        return "<programme start=\"" + XMLTV.format(Instant.ofEpochMilli(startMs)) + "\" stop=\""
                + XMLTV.format(Instant.ofEpochMilli(stopMs)) + "\" channel=\"" + channel + "\">"
                + "<title>" + title + "</title><desc>About " + title + "</desc></programme>\n";
    }

    /**
     * Runs a suspend function from Java: the call gets runBlocking's continuation and returns
     * either its result or the suspension marker, and runBlocking waits for the result either way.
     * The cast only retypes that continuation.
     */
    @SuppressWarnings("unchecked")
    private static <T> T block(Function1<Continuation<T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<T>) continuation));
    }

    @Test
    public void syncStoresTheServedGuideInUtcAndNowPlayingFindsTheCurrentProgramme() throws Exception {
        // Rounded down to a whole minute because the XMLTV times carry no milliseconds, so the
        // exact equality checks below still hold after the round trip.
        long minute = System.currentTimeMillis() / 60_000L * 60_000L;
        long nowStart = minute - 30 * 60_000L;
        long laterStart = minute + 30 * 60_000L;
        long laterStop = minute + 90 * 60_000L;
        // Nine days back, so the stale one-hour programme ends 8 days 23 hours ago, well outside
        // the catch-up window.
        long staleStart = minute - 9 * 86_400_000L;
        String guide = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n"
                + "<channel id=\" News.One \"><display-name>News One</display-name></channel>\n"
                + programme(" News.One ", nowStart, laterStart, "Now Show")
                + programme(" News.One ", laterStart, laterStop, "Later Show")
                // Ended long before the seven-day catch-up window: not kept.
                + programme(" News.One ", staleStart, staleStart + 3_600_000L, "Old Show")
                + "</tv>\n";
        OwnTVDatabase db = OwnTVDatabase.create(RuntimeEnvironment.getApplication());
        // The guide URL comes from the source's row, as for a playlist source with an EPG URL.
        ListenableWorker.Result result = syncServed("/guide.xml", 3L, guide, base -> {
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO sources (id, name, type, url, epgUrl) VALUES (3, 'Home', 'M3U', 'http://127.0.0.1/list.m3u', ?)",
                    new Object[] {base + "/guide.xml"});
            return null;
        });
        // The result's text is the assertion message, so a Failure or Retry shows up in the
        // report.
        assertTrue(String.valueOf(result), result instanceof ListenableWorker.Result.Success);
        // Two, not three: the stale programme is left out of the count.
        assertEquals(2, result.getOutputData().getInt(EpgSyncWorker.KEY_PROGRAMMES, -1));

        EpgDaoImpl epg = db.epgDao();
        List<Long> sources = Collections.singletonList(3L);
        // Counts only source 3's programmes, so rows stored under other source ids in the same
        // database don't change the number.
        assertEquals(Integer.valueOf(2), block(c -> epg.countProgrammes(sources, c)));
        // Channel ids are stored trimmed and lower-cased; +0100 times come back as UTC epoch ms.
        List<CachedPage> stored = block(c -> epg.getProgrammesForChannel(new ArrayList<>(sources), "news.one",
                minute - 86_400_000L, minute + 86_400_000L, c));
        // The window reaches a day either side of minute and so takes in both programmes; the
        // checks below expect them in start order.
        assertEquals(2, stored.size());
        assertEquals("Now Show", stored.get(0).getTitle());
        assertEquals(nowStart, stored.get(0).getStartMs());
        assertEquals(laterStart, stored.get(0).getStopMs());
        assertEquals("About Now Show", stored.get(0).getDescription());
        assertEquals("Later Show", stored.get(1).getTitle());
        assertEquals(laterStart, stored.get(1).getStartMs());
        assertEquals(laterStop, stored.get(1).getStopMs());

        // Now lies in [minute, minute + 60 s), inside Now Show's span from 30 minutes before
        // minute to 30 minutes after it. So the one-millisecond window [now, now + 1] overlaps
        // only that programme.
        long now = System.currentTimeMillis();
        List<CachedPage> nowPlaying = block(c -> epg.getProgramSummariesForChannel(sources, "news.one", now, now + 1, c));
        assertEquals(1, nowPlaying.size());
        assertEquals("Now Show", nowPlaying.get(0).getTitle());
    }

    /** Serves a one-programme guide under {@code path} and runs the worker for {@code sourceId}; gives its result. */
    private static ListenableWorker.Result syncServed(String path, long sourceId, Function1<String, Void> store) throws Exception {
        // Start is rounded to the minute, and the guide has one hour-long programme on channel
        // "one", so a successful sync reports 1.
        long start = System.currentTimeMillis() / 60_000L * 60_000L;
        return syncServed(path, sourceId, "<tv>\n" + programme("one", start, start + 3_600_000L, "Show") + "</tv>\n", store);
    }

    /**
     * Serves {@code guide} under {@code path}, lets {@code store} record the source with the server's base URL,
     * and runs the worker for {@code sourceId}; gives its result.
     */
    private static ListenableWorker.Result syncServed(String path, long sourceId, String guide, Function1<String, Void> store) throws Exception {
        byte[] body = guide.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free loopback port, and the base URL passed to store
        // carries that port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // A single-thread executor serves the requests; it is shut down in finally after the
        // server stops, so no thread outlives the call.
        ExecutorService serverThread = Executors.newSingleThreadExecutor();
        server.setExecutor(serverThread);
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // store runs before the worker starts, so the source row or settings entry already
            // names this server's port when the worker looks it up.
            store.invoke("http://127.0.0.1:" + server.getAddress().getPort());
            Data input = new Data.Builder().putLong(EpgSyncWorker.KEY_SOURCE_ID, sourceId).putString(EpgSyncWorker.KEY_REASON, "test").build();
            // Runnable::run as the background executor runs posted work on the calling thread; the
            // last four collaborators are passed as null.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                    null, null, null, null);
            // A ten-second call timeout keeps a stuck download from hanging the test.
            HttpClient http = new HttpClient(new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS));
            EpgSyncWorker worker = new EpgSyncWorker(context, params, OwnTVDatabase.create(context), http);
            // worker::doWork fits block because, seen from Java, a suspend function takes its
            // continuation as the last parameter.
            return block(worker::doWork);
        } finally {
            server.stop(0);
            serverThread.shutdownNow();
        }
    }

    /** Stores one guide-only (XMLTV) source in the settings' list, as the app keeps them. */
    private static Void storeGuideOnly(long id, String url) {
        // commit writes synchronously rather than in the background, so the worker that runs next
        // reads the entry.
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsRepository.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(GuideSource.KEY_SOURCES, GuideSource.encode(Collections.singletonList(
                        new EpgSettings(id, "Guide", url, null, null, null)))).commit();
        return null;
    }

    @Test
    public void aGuideOnlySourceIsSyncedFromItsStoredUrl() throws Exception {
        // A guide-only (XMLTV) source lives in the settings' list under a negative id, as the
        // auto-refresh and the empty-guide refill queue it (by id only).
        ListenableWorker.Result result = syncServed("/guide.xml", -1L, base -> storeGuideOnly(-1L, base + "/guide.xml"));
        assertTrue(String.valueOf(result), result instanceof ListenableWorker.Result.Success);
        assertEquals(1, result.getOutputData().getInt(EpgSyncWorker.KEY_PROGRAMMES, -1));
    }

    @Test
    public void aGuideOnlySourcesDownloadIsRecordedOnItsEntry() throws Exception {
        // The auto-refresh reads the entry's lastRefreshedAt: without it a 6/12/24 h source is due on every pass.
        long before = System.currentTimeMillis();
        // The sync result is ignored here; only the entry written back to the settings list is
        // checked.
        syncServed("/guide.xml", -2L, base -> storeGuideOnly(-2L, base + "/guide.xml"));
        EpgSettings stored = new GuideSource(RuntimeEnvironment.getApplication()).sources().get(0);
        // Comparing with the time taken before the sync shows the stamp was written by this run.
        assertTrue(String.valueOf(stored), stored.getLastRefreshedAt() != null && stored.getLastRefreshedAt() >= before);
        // The entry also records the outcome text, here the count of one programme.
        assertEquals("programmes: 1", stored.lastResult);
    }

    @Test
    public void anEditedSourceKeepsItsStoredGuideOnItsNewRow() throws Exception {
        // The source form stores an edited source as a new row that takes over the old row's data
        // (SourceCreateCoroutine -> SourceRepository2.updateLastSync); the old row is then removed.
        OwnTVDatabase db = OwnTVDatabase.create(RuntimeEnvironment.getApplication());
        // First downloads the guide under the old id 9952, so one programme is stored under it
        // before the edit.
        syncServed("/guide.xml", 9952L, base -> {
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO sources (id, name, type, url, epgUrl) VALUES (9952, 'Den', 'M3U', 'http://127.0.0.1/den.m3u', ?)",
                    new Object[] {base + "/guide.xml"});
            return null;
        });
        // The edited source has id 0 and the same playlist URL; updateLastSync returns the saved
        // channel, whose id is then used for the checks.
        Channel edited = new Channel(0L, "Den TV", SourceType.M3U, "http://127.0.0.1/den.m3u", null, null,
                null, null, null, null, null, null, null, true, true, true, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
        SourceRepository2 sources = AppKoin.koin(SourceRepository2.class);
        Channel saved = block(c -> sources.updateLastSync(9952L, edited, c));
        try {
            EpgDaoImpl epg = db.epgDao();
            // One programme under the new id shows that the stored guide moved over with the edit.
            assertEquals(Integer.valueOf(1), block(c -> epg.countProgrammes(Collections.singletonList(saved.id), c)));
        } finally {
            // Both guide tables and both sources rows are cleared, because the database outlives
            // this test.
            for (String table : new String[] {"epg_programmes", "epg_channels"}) {
                db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table + " WHERE sourceId IN (9952, ?)", new Object[] {saved.id});
            }
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM sources WHERE id IN (9952, ?)", new Object[] {saved.id});
        }
    }

    @Test
    public void theGuideRefreshQueuesTheDownloadOfEverySourceWhateverItsGuideIdsName() throws Exception {
        // Job 2 with 4: Home's refresh (SyncUseCase) queued no guide download for a source whose guide ids name no
        // country, nor for one added after another source's channels of its country, so their EPG URLs were never asked.
        SupportSQLiteDatabase db = AppKoin.koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Each pair holds a source id and its channel's guide id: "two" has no country suffix, and
        // "three.uk" comes after "one.uk", which has the same country.
        String[][] sources = {{"9470", "two"}, {"9471", "one.uk"}, {"9472", "three.uk"}};
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        try {
            // Sources are added one per pass. From the second pass on, syncAll runs, and both the
            // previous source and the newest one must each have exactly one unique guide work.
            for (int i = 0; i < 3; i++) {
                if (i == 2) {
                    // The third pass runs with the completed_at entry removed from the
                    // guide_key_entries preferences.
                    RuntimeEnvironment.getApplication().getSharedPreferences("guide_key_entries", 0).edit().remove("completed_at").commit();
                }
                db.execSQL("INSERT INTO sources (id, name, type, url, epgUrl) VALUES (?, 'Tv', 'M3U', 'http://127.0.0.1:1/tv.m3u', 'http://127.0.0.1:1/tv.xml')", new Object[] {sources[i][0]});
                db.execSQL("INSERT INTO channels (sourceId, name, streamUrl, epgChannelId) VALUES (?, 'Tv', 'http://127.0.0.1/2.ts', ?)", sources[i]);
                if (i == 0) continue;
                block(AppKoin.koin(SyncUseCase.class)::syncAll);
                // The guide id is the assertion message, naming the source that got no work.
                assertEquals(sources[i - 1][1], 1, work.getWorkInfosForUniqueWork(EpgSyncWorker.workName(Long.parseLong(sources[i - 1][0]))).get().size());
                assertEquals(sources[i][1], 1, work.getWorkInfosForUniqueWork(EpgSyncWorker.workName(Long.parseLong(sources[i][0]))).get().size());
            }
        } finally {
            // Queued work is cancelled and the rows deleted, so later tests on the same database
            // and WorkManager start without them.
            for (String[] source : sources) {
                work.cancelUniqueWork(EpgSyncWorker.workName(Long.parseLong(source[0])));
            }
            db.execSQL("DELETE FROM channels WHERE sourceId IN (9470, 9471, 9472)");
            db.execSQL("DELETE FROM sources WHERE id IN (9470, 9471, 9472)");
        }
    }

    @Test
    public void anXtreamSourceTypedAsItsGetPhpLinkTakesTheServersXmltv() throws Exception {
        // The Xtream form takes the playlist link (get.php with the login) as the server URL.
        ListenableWorker.Result result = syncServed("/xmltv.php", 4L, base -> {
            // INSERT OR REPLACE rewrites row 4 if it already exists. The stored URL is the get.php
            // playlist link, while only /xmltv.php is served, so a success shows the worker took
            // the guide from the same server.
            OwnTVDatabase.create(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT OR REPLACE INTO sources (id, name, type, url, username, password) VALUES (4, 'Box', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {base + "/get.php?username=u&password=p&type=m3u"});
            return null;
        });
        assertTrue(String.valueOf(result), result instanceof ListenableWorker.Result.Success);
        assertEquals(1, result.getOutputData().getInt(EpgSyncWorker.KEY_PROGRAMMES, -1));
    }

    @Test
    public void anXtreamChannelsShortEpgAsksTheServerForThatStream() throws Exception {
        // The channel info asks the provider (player_api.php get_short_epg) when no stored guide has the channel.
        long start = System.currentTimeMillis() / 1000L;
        // The served title is the Base64 form of "Show"; the test expects it back decoded.
        String title = java.util.Base64.getEncoder().encodeToString("Show".getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player_api.php", exchange -> {
            // Padding the query with & on both sides matches whole parameters, so for example
            // limit=80 does not pass, and the three parameters must appear in this order. Any
            // other request gets an empty listing, which fails the size check.
            boolean asked = ("&" + exchange.getRequestURI().getRawQuery() + "&").contains("&action=get_short_epg&stream_id=7&limit=8&");
            // Timestamps are sent as strings of seconds.
            byte[] body = ("{\"epg_listings\":[" + (asked ? "{\"title\":\"" + title + "\",\"description\":\"\",\"start_timestamp\":\""
                    + start + "\",\"stop_timestamp\":\"" + (start + 3600) + "\"}" : "") + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The source URL is the bare server address, with no path.
            Channel source = new Channel(5L, "Box", SourceType.XTREAM, "http://127.0.0.1:" + server.getAddress().getPort(), "u", "p",
                    null, null, null, null, null, null, null, true, true, true, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            XtreamApi api = new XtreamApi(new ApiClient(new HttpClient(new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS))));
            List<ProgrammeEntry> programmes = block(c -> XtreamShortEpgKt.getShortEpg(api, source, "7", 8, c));
            assertEquals(1, programmes.size());
            assertEquals("Show", programmes.get(0).getTitle());
            // The server's seconds come back as milliseconds.
            assertEquals(start * 1000L, programmes.get(0).getStartsAtMs());
        } finally {
            server.stop(0);
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import tv.own.owntv.core.database.OwnTVDatabase;

/** Job 4 (catch-up): a channel's catch-up list from the guide, with the id and time-offset overrides. */
@RunWith(RobolectricTestRunner.class)
public class CatchupListTest {
    @SuppressWarnings("unchecked")
    private static List<CachedPage> catchup(CacheRefreshJob job) throws InterruptedException {
        return (List<CachedPage>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> job.invoke(c));
    }

    @Test
    public void catchupHoldsStartedProgrammesAndAnOffsetOverrideShiftsTheWindow() throws Exception {
        OwnTVDatabase database = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(OwnTVDatabase.class), null, null);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM epg_programmes");
        db.execSQL("DELETE FROM sources");
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Home', 'M3U', 'http://127.0.0.1/list.m3u')");
        long source;
        try (Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            assertTrue(c.moveToFirst());
            source = c.getLong(0);
        }
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        Object[][] programmes = {{"Early", now - 2 * hour, now - hour}, {"Now", now - hour / 2, now + hour / 2}, {"Soon", now + hour / 3, now + hour}};
        for (Object[] p : programmes) {
            db.execSQL("INSERT INTO epg_programmes (sourceId, epgChannelId, startMs, stopMs, title) VALUES (?, 'bbc.one', ?, ?, ?)",
                    new Object[] {source, p[1], p[2], p[0]});
        }
        GuideRepositories repositories = new GuideRepositories(database.sourceDao(), database.epgDao());
        List<String> none = Collections.emptyList();

        // The guide id is matched trimmed and lower-cased; only programmes already started are listed.
        CacheRequest channel = new CacheRequest(1L, source, null, "a", "BBC", 1, null, "http://127.0.0.1/a.ts", " BBC.One ", true, 0, 0, null, null, 0L, 0);
        List<CachedPage> list = catchup(new CacheRefreshJob(channel, new ChannelSettings(), none, repositories, 0));
        assertEquals(2, list.size());
        assertEquals("Early", list.get(0).getTitle());
        assertEquals("Now", list.get(1).getTitle());

        // A channel without catch-up lists nothing.
        CacheRequest plain = new CacheRequest(2L, source, null, "c", "Plain", 3, null, "http://127.0.0.1/c.ts", "bbc.one", false, 7, 0, null, null, 0L, 0);
        assertTrue(catchup(new CacheRefreshJob(plain, new ChannelSettings(), none, repositories, 0)).isEmpty());

        // An id override and a 60-minute offset (keyed by source and stream id): the window moves back
        // an hour, so only the early programme is listed, at its time moved forward by the offset.
        CacheRequest other = new CacheRequest(3L, source, null, "b", "Other", 2, null, "http://127.0.0.1/b.ts", null, true, 7, 0, null, null, 0L, 0);
        ChannelSettings settings = new ChannelSettings(Collections.singletonMap(source + ":b", "bbc.one"),
                Collections.singletonMap(source + ":b", "60"));
        List<CachedPage> shifted = catchup(new CacheRefreshJob(other, settings, none, repositories, 0));
        assertEquals(1, shifted.size());
        assertEquals("Early", shifted.get(0).getTitle());
        assertEquals(now - hour, shifted.get(0).getStartMs());
    }
}

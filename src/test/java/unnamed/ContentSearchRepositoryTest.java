package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.own.owntv.core.database.OwnTVDatabase;

/** Job 10: search over channels, movies and series (FTS word prefixes, LIKE fallback). */
@RunWith(RobolectricTestRunner.class)
public class ContentSearchRepositoryTest {
    private static SearchResult search(ContentSearchRepository repository, Profile profile, String query) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.searchAll(1L, profile, query, 40, continuation));
    }

    private static List<String> channelNames(SearchResult result) {
        List<String> names = new ArrayList<>();
        for (ChannelHit hit : result.getChannels()) {
            names.add(hit.getEntry().getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void findsByWordPrefixAndFallsBackToLikeForSymbols() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OwnTVDatabase db = OwnTVDatabase.create(context);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO sources (id, name, type, url) VALUES (1, 'Home', 'M3U', 'http://127.0.0.1/list.m3u')");
        sql.execSQL("INSERT INTO categories (id, sourceId, mediaType, name) VALUES (5, 1, 'LIVE', 'News')");
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (1, 5, 'BBC News', 'http://127.0.0.1/1.ts')");
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (1, 5, 'Canal+', 'http://127.0.0.1/2.ts')");
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (2, 5, 'Other News', 'http://127.0.0.1/3.ts')");
        sql.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (1, 'The Matrix', 'http://127.0.0.1/m1.mp4')");
        sql.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (1, 'Up', 'http://127.0.0.1/m2.mp4')");

        RecommendationSource noCategories = (sourceIds, type) -> FlowKt.flowOf(Collections.emptyList());
        EpgProvider grownUp = (profileId, continuation) -> null;
        ContentSearchRepository repository = new ContentSearchRepository(new LocalMediaSource(db), noCategories,
                db.movieDao(), db.seriesDao(), grownUp, new MediaFlowProvider(context));
        List<Long> source1 = Collections.singletonList(1L);
        Profile profile = new Profile(new ProfileEntity(1L, "Me", 0, 0, false, null, 0L), source1, source1, source1);

        SearchResult news = search(repository, profile, "new");
        // Only the profile's own sources are searched, by word prefix, with the category name.
        assertEquals(Collections.singletonList("BBC News"), channelNames(news));
        assertEquals("News", news.getChannels().get(0).getCategoryName());

        SearchResult matrix = search(repository, profile, "MATR");
        assertEquals(1, matrix.getMovies().size());
        assertEquals("The Matrix", matrix.getMovies().get(0).getName());

        // Input without letters or digits goes through LIKE instead of the full-text index.
        assertEquals(Collections.singletonList("Canal+"), channelNames(search(repository, profile, "+")));

        // A profile without its row gives an empty result, not an error.
        SearchResult none = search(repository, new Profile(null, source1, source1, source1), "news");
        assertTrue(none.getChannels().isEmpty() && none.getMovies().isEmpty());
    }
}
